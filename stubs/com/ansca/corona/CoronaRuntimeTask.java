// Stand-in for Corona's runtime task (Corona is an engine, not to be had): work run with the runtime.
package com.ansca.corona;

public interface CoronaRuntimeTask {
    void executeUsing(CoronaRuntime runtime);
}
