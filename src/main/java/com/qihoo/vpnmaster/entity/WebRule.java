/*
 * Holds one web rule: a description, network types, an action name and RuleAction, plus the app
 * names, IPv4 networks, hosts, methods, URL parts and headers to match, and an image quality
 * setting. Unlike the other rule classes, every field is public and starts as an empty string, an
 * empty list, an empty map or a default RuleAction. A new WebRule therefore never starts with a
 * null field. The accessors store and return the same references.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class WebRule
{
  public String desc = "";
  public ArrayList networkType = new ArrayList();
  public String actionName = "";
  /**
   * A fresh RuleAction, so reserved is 0 and dropIfFailed is false until changed.
   */
  public RuleAction action = new RuleAction();
  public ArrayList appNames = new ArrayList();
  public ArrayList ipNetV4s = new ArrayList();
  public ArrayList hosts = new ArrayList();
  public ArrayList methods = new ArrayList();
  public ArrayList urlPaths = new ArrayList();
  public ArrayList urlQuerys = new ArrayList();
  public ArrayList urlUserInfos = new ArrayList();
  public ArrayList urlFragments = new ArrayList();
  /**
   * Raw HashMap; key and value types are not fixed here.
   */
  public HashMap headers = new HashMap();
  /**
   * Empty string by default, so toString prints "imgQuality=" followed by nothing rather than
   * "null".
   */
  public String imgQuality = "";

  @Override
  public String toString()
  {
    // The concatenation calls toString on each list and map, which in turn prints every element. A
    // rule with many hosts or headers therefore yields one long line.
    return "WebRule [desc=" + this.desc + ", networkType=" + this.networkType + ", actionName=" + this.actionName + ", action=" + this.action + ", appNames=" +
      this.appNames + ", ipNetV4s=" + this.ipNetV4s + ", hosts=" + this.hosts + ", methods=" + this.methods + ", urlPaths=" + this.urlPaths + ", urlQuerys=" + this.urlQuerys + ", urlUserInfos=" + this.urlUserInfos + ", urlFragments=" + this.urlFragments + ", headers=" + this.headers + ", imgQuality=" + this.imgQuality + "]";
  }

  public String getDesc()
  {
    return this.desc;
  }

  /**
   * Any setter may store null over the non-null default. After that the getter returns null and
   * toString prints "null" for that field.
   */
  public void setDesc(String desc) {
    this.desc = desc;
  }

  public ArrayList getNetworkType() {
    return this.networkType;
  }

  public void setNetworkType(ArrayList networkType) {
    this.networkType = networkType;
  }

  public String getActionName() {
    return this.actionName;
  }

  public void setActionName(String actionName) {
    this.actionName = actionName;
  }

  public RuleAction getAction() {
    return this.action;
  }

  public void setAction(RuleAction action) {
    this.action = action;
  }

  public ArrayList getAppNames() {
    return this.appNames;
  }

  public void setAppNames(ArrayList appNames) {
    this.appNames = appNames;
  }

  public ArrayList getIpNetV4s() {
    return this.ipNetV4s;
  }

  public void setIpNetV4s(ArrayList ipNetV4s) {
    this.ipNetV4s = ipNetV4s;
  }

  public ArrayList getHosts() {
    return this.hosts;
  }

  public void setHosts(ArrayList hosts) {
    this.hosts = hosts;
  }

  public ArrayList getMethods() {
    return this.methods;
  }

  public void setMethods(ArrayList methods) {
    this.methods = methods;
  }

  public ArrayList getUrlPaths() {
    return this.urlPaths;
  }

  public void setUrlPaths(ArrayList urlPaths) {
    this.urlPaths = urlPaths;
  }

  public ArrayList getUrlQuerys() {
    return this.urlQuerys;
  }

  public void setUrlQuerys(ArrayList urlQuerys) {
    this.urlQuerys = urlQuerys;
  }

  public ArrayList getUrlUserInfos() {
    return this.urlUserInfos;
  }

  public void setUrlUserInfos(ArrayList urlUserInfos) {
    this.urlUserInfos = urlUserInfos;
  }

  public ArrayList getUrlFragments() {
    return this.urlFragments;
  }

  public void setUrlFragments(ArrayList urlFragments) {
    this.urlFragments = urlFragments;
  }

  public HashMap getHeaders() {
    return this.headers;
  }

  public void setHeaders(HashMap headers) {
    this.headers = headers;
  }

  public String getImgQuality() {
    return this.imgQuality;
  }

  public void setImgQuality(String imgQuality) {
    this.imgQuality = imgQuality;
  }
}
