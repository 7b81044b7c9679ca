package com.zennedor.baselib.utils

/**
 * Settings of the logged-in user (the token); cleared on logout and on a 401.
 */
object SharePreUser : SharePreFile("share_pre_user")
