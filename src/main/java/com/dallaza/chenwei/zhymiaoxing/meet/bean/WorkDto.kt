/*
 * Carries a name and a url that outside code can read but only this class can set.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean

class WorkDto {
    var name: String? = null
        private set
    var url: String? = null
        private set
}
