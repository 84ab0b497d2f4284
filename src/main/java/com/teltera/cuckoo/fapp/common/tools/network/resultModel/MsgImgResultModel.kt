/*
 * Pairs an image string with the token that comes with it; both start empty.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class MsgImgResultModel {
    var imageio: String = ""
    var kaptchaToken: String = ""
}
