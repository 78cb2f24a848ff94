/*
 * Holds a private nested map keyed by strings, with no accessors, null by default.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean

class Test {
    private var city: Map<String, Map<String, List<String>>>? = null
}
