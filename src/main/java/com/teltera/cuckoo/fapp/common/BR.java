/*
 * Holds integer ids for data-binding variable names; the mapper below turns ids 0 to 2 back into
 * names.
 */
package com.teltera.cuckoo.fapp.common;

public class BR {
  public static final int _all = 0;

  public static final int hasEmployView = 1;

  public static final int showLine = 2;

  public static final int statusBarHeight = 3;

  public static final int userInfo = 4;

  public static final int vm = 5;
}
