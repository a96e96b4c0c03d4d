/*
 * Shared constants for the lock SDK: unlock-method codes, support flags, parameter names, status
 * codes, key kinds, a permanent-validity marker and asset paths. They are companion-object
 * properties, read as Constants.NAME. ZCLock.open uses KEY_EXT_USER_ID as its SharedPreferences
 * key.
 */
package com.selratro.locksdk.constant

class Constants {
    companion object {
        /**
         * 锁打开方式
         */
        val OPEN_WAY_BLE = 0
        var OPEN_WAY_PWD = 1
        var CONTAINER_ID = 2


        /**
         * These six-character unlock codes are a separate scheme from the one-character key kinds
         * in TYPE_KEY_* further down.
         */
        var TYPE_UNLOCK_BLUETOOTH_PWD = "000011"// 蓝牙密码
        var TYPE_UNLOCK_BLUETOOTH = "000010" //蓝牙开锁
        var TYPE_UNLOCK_PWD = "000020"  //临时密码
        var TYPE_UNLOCK_NFC = "000030"  //NFC开锁
        var TYPE_UNLOCK_SCAN = "000040"      //扫码开锁

        /**
         * 锁打开类型，已支持开锁方式标识（1表示支持 0表示不支持） 顺序：蓝牙、密码、NFC、扫码
         */
        var TYPE_UNLOCK_SUPPORT_ALL = "1111"
        /**
         * Each flag string follows the position order given above. For example, "1100" marks
         * Bluetooth and password as supported and NFC and scan as unsupported.
         */
        var TYPE_UNLOCK_SUPPORT_BLUETOOTH_PWD = "1100"// 蓝牙密码
        var TYPE_UNLOCK_SUPPORT_BLUETOOTH = "1000" //蓝牙开锁
        var TYPE_UNLOCK_SUPPORT_PWD = "0100"  //临时密码
        var TYPE_UNLOCK_SUPPORT_NFC = "0010"  //NFC开锁
        var TYPE_UNLOCK_SUPPORT_SCAN = "0001"      //扫码开锁

        /**
         * 锁钥匙标识 参数名
         */
        var KEY_PARAM_UNLOCK_TYPE = "key_param_unlock_type"
        var KEY_PARAM_CARD_ID = "key_param_card_id"
        var KEY_PARAM_LOCK_ID = "key_param_lock_id"
        var KEY_PARAM_BRH_NAME = "key_param_brh_name"
        var KEY_PARAM_LOCK_NAME = "key_param_lock_name"
        var KEY_PARAM_KEY_ID = "key_param_key_id"
        var KEY_PARAM_ALLOW_TIME_LIST = "key_param_allow_time_list"

        /**
         * Key under which ZCLock.open stores the current extUserId.
         */
        var KEY_EXT_USER_ID = "key_ext_user_id"

        /**
         * 状态 00 成功  01 失败  02 钥匙无效   99 其他
         */
        var STATE_UNLOCK_SUCCESS = "00"
        var STATE_UNLOCK_FALURE = "01"
        var STATE_UNLOCK_SMART_KEY_INVALID = "02"
        var STATE_UNLOCK_OTHER_ERROR = "99"

        /**
         * 锁钥匙种类
         */
        var TYPE_KEY_BLUETOOTH = "1" //蓝牙钥匙
        var TYPE_KEY_PWD = "2"  //临时密码
        var TYPE_KEY_NFC = "3"   //NFC钥匙
        var TYPE_KEY_SCAN = "4"      //扫码钥匙

        /**
         * 时间允许时间列表 永久有效
         */
        var FOREVER_VALID: String = "39991229235959"
        var PASS_CARD_AID: String = "F000000001800109"
        /**
         * 用户自定义默认开锁卡
         */

        var KEY_PASS_CARD_DEFAULT_CARD_ID: String = "key_pass_card_default_card_id"

        /**
         * 产品说明
         */
        var URL_PRODUCT_DESCRIPTION: String = "lock_sdk/productDescription.html"
        /**
         * 使用说明
         */
        var URL_USE_EXPLAIN: String = "lock_sdk/useInstructions.html"
    }

}
