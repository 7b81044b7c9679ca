package com.zennedor.baselib.bean

/**
 * EventBus event: type names the action (e.g. "update_salary") and data carries its value.
 */
class ActionBean(var type: String, var data: Any?)
