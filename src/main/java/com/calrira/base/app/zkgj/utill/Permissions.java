/*
 * Enumerates three permission states: granted, denied, or not found.
 */
package com.calrira.base.app.zkgj.utill;

  enum  Permissions{
    // Granted permission
    GRANTED,
    DENIED,
    NOT_FOUND
}
