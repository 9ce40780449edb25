/*
 * Three kinds of app change: added, replaced or removed.
 */
package com.qihoo.nettraffic.app.container;

public enum AppChangedType {
  add,replace,remove;
}
