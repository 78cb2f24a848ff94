/*
 * Holds the city list in three levels of nested string lists, each null until set.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean

/**
 *所有城市列表
 */
class CityBean {
    var city1: List<String>?=null
    var city2: List<List<String>>?=null
    var city3: List<List<List<String>>>?=null
}
