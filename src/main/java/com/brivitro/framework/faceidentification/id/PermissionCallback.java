/*
 * Lets the camera control ask its host to request camera permission.
 */
package com.brivitro.framework.faceidentification.id;

public interface PermissionCallback {

  /**
   * 需要申请相机权限时回调，授权后可调用 {@link ICameraControl#refreshPermission()}
   */
  boolean onRequestPermission();

}
