/*
 * Groups WorkDto entries into four separately nullable lists, one per category property;
 * StockInfoBean holds one of these as works.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean

class WorksDto {
    var music: List<com.dallaza.chenwei.zhymiaoxing.meet.bean.WorkDto>? = null
        private set
    var film: List<com.dallaza.chenwei.zhymiaoxing.meet.bean.WorkDto>? = null
        private set
    var dramma: List<com.dallaza.chenwei.zhymiaoxing.meet.bean.WorkDto>? = null
        private set
    var show: List<com.dallaza.chenwei.zhymiaoxing.meet.bean.WorkDto>? = null
        private set
}
