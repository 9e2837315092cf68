/*
 * Pairs with TaskHandle: a container tracks handles through add and drops them through remove.
 */
package com.braritor.wifiassistant;

// Keeps tasks so they can be cancelled together; a finished task removes itself.
public interface TaskContainer {
    // false when the container no longer takes tasks
    boolean add(TaskHandle task);

    boolean remove(TaskHandle task);
}
