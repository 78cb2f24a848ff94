/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

public class PayOrderLian {
}
