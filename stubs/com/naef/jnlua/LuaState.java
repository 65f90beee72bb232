// Stand-in for JNLua's LuaState (Corona's Lua bridge, not to be had): a stack of Java values, with tables as
// maps, functions as JavaFunction and a registry for references. A called function sees its arguments from
// index 1; a failed check throws a RuntimeException, the Lua error.
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuaState {
    public static final int REGISTRYINDEX = -10000;
    private final List<Object> stack = new ArrayList<>();
    private final Map<Object, Object> registry = new HashMap<>();
    private int base;
    private int nextRef = 1;

    private int absolute(int index) {
        return index < 0 ? stack.size() + index : base + index - 1;
    }

    private Object get(int index) {
        int i = absolute(index);
        return i >= base && i < stack.size() ? stack.get(i) : null;
    }

    @SuppressWarnings("unchecked")
    private Map<Object, Object> table(int index) {
        return index == REGISTRYINDEX ? registry : (Map<Object, Object>) get(index);
    }

    public LuaType type(int index) {
        Object value = get(index);
        return value == null ? LuaType.NIL : value instanceof Boolean ? LuaType.BOOLEAN
                : value instanceof Number ? LuaType.NUMBER : value instanceof String ? LuaType.STRING
                : value instanceof Map ? LuaType.TABLE : LuaType.FUNCTION;
    }

    public void pushValue(int index) {
        stack.add(get(index));
    }

    public void pushString(String value) {
        stack.add(value);
    }

    public void pushBoolean(boolean value) {
        stack.add(value);
    }

    public void pushInteger(int value) {
        stack.add(value);
    }

    public void pushJavaFunction(JavaFunction function) {
        stack.add(function);
    }

    public void newTable() {
        stack.add(new HashMap<>());
    }

    public void remove(int index) {
        stack.remove(absolute(index));
    }

    public void getField(int index, String key) {
        stack.add(table(index).get(key));
    }

    public void setField(int index, String key) {
        Map<Object, Object> table = table(index);
        table.put(key, stack.remove(stack.size() - 1));
    }

    public void rawGet(int index, int key) {
        stack.add(table(index).get(key));
    }

    public int ref(int index) {
        int ref = nextRef++;
        // Unlike Lua's luaL_ref, which returns a fixed nil reference for a nil value and reuses
        // freed numbers, this stub stores nil as well and hands out a new, ever-rising number on
        // each call.
        table(index).put(ref, stack.remove(stack.size() - 1));
        return ref;
    }

    public void unref(int index, int ref) {
        table(index).remove(ref);
    }

    /** Pushes a table of the functions, kept as the loaded module of that name. */
    public void register(String moduleName, NamedJavaFunction[] functions) {
        Map<Object, Object> module = new HashMap<>();
        for (NamedJavaFunction function : functions)
            module.put(function.getName(), function);
        // The module is kept only in this stub's registry map, whereas Lua's library registration
        // also sets it as a global and in package.loaded.
        registry.put(moduleName, module);
        stack.add(module);
    }

    /** Calls the function below the nargs arguments, and leaves nresults results in their place. */
    public void call(int nargs, int nresults) {
        int function = stack.size() - nargs - 1, callerBase = base;
        // This stub throws a plain RuntimeException here, and lets the called function's
        // exceptions pass unwrapped, where JNLua throws LuaRuntimeException.
        if (!(stack.get(function) instanceof JavaFunction))
            throw new RuntimeException("attempt to call a non-function value");
        List<Object> results;
        base = function + 1;
        try {
            int count = ((JavaFunction) stack.get(function)).invoke(this);
            results = new ArrayList<>(stack.subList(stack.size() - count, stack.size()));
        } finally {
            base = callerBase;
            stack.subList(function, stack.size()).clear();
        }
        for (int i = 0; i < nresults; i++)
            stack.add(i < results.size() ? results.get(i) : null);
    }

    public String toString(int index) {
        Object value = get(index);
        return value instanceof String || value instanceof Number ? value.toString() : null;
    }

    private RuntimeException argError(int index, LuaType expected) {
        return new RuntimeException("bad argument #" + index + " (" + expected.name().toLowerCase()
                + " expected, got " + type(index).name().toLowerCase() + ")");
    }

    public void checkType(int index, LuaType type) {
        if (type(index) != type)
            throw argError(index, type);
    }

    public String checkString(int index) {
        String value = toString(index);
        if (value == null)
            throw argError(index, LuaType.STRING);
        return value;
    }

    public String checkString(int index, String defaultValue) {
        return type(index) == LuaType.NIL ? defaultValue : checkString(index);
    }

    public int checkInteger(int index, int defaultValue) {
        if (type(index) == LuaType.NIL)
            return defaultValue;
        // Numeric strings fail here in this stub, which Lua would convert to a number.
        checkType(index, LuaType.NUMBER);
        return ((Number) get(index)).intValue();
    }

    public boolean checkBoolean(int index) {
        checkType(index, LuaType.BOOLEAN);
        return (Boolean) get(index);
    }
}
