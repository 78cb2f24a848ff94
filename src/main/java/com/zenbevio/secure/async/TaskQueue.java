package com.zenbevio.secure.async;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of the serial executor's pending runnables; poll gives null when empty.
 * Callers hold the executor's lock.
 */
class TaskQueue extends ArrayDeque<Runnable> {
}
