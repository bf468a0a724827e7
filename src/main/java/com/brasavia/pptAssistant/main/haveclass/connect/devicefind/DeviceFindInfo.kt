/*
 * Holds the fields of a found device and turns them into a DeviceFindModel whose ip is the first
 * entry of ipList and whose connectType is SYNC_CLASS_CODE.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.devicefind

class DeviceFindInfo {
    var classId: String = ""

    var ipList = listOf<String>()

    var steamId: String = ""

    var ppt: String = ""

    var ws: String = ""

    var versionAndroid: String = ""

    var version: String = ""

    var classname: String = ""

    var otherIps = listOf<String>()

    fun toDeviceFindModel(): DeviceFindModel? {
        return when {
            // An empty ipList gives null instead of a model, and otherIps is not copied in either
            // case.
            ipList.isEmpty() -> {
                null
            }

            else -> {
                val model = DeviceFindModel()
                // For ipList ["a", "b"] the model's ip is "a".
                model.ip = ipList.first()
                model.ws = ws
                model.steamId = steamId
                model.ppt = ppt
                model.version_android = versionAndroid
                model.version = version
                model.classId = classId
                model.classname = classname
                model.connectType = DeviceFindModel.SYNC_CLASS_CODE
                model
            }
        }
    }
}
