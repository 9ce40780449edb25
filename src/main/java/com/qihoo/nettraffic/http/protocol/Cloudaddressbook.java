/*
 * Holds static descriptor state for the address-book messages: nine numbered message-descriptor
 * and accessor-table pairs plus one file descriptor. The static initializer hands a string array,
 * an empty bh array and a CloudaddressbookDescriptorAssigner to bh.a. Values reach the fields only
 * through the set methods, each of which stores its argument and returns it unchanged. The get
 * methods just read those fields, so a getter returns null until its matching setter has run.
 */
package com.qihoo.nettraffic.http.protocol;

public final class Cloudaddressbook {
  /**
   * Slots numbered 0 to 8 come in pairs, messageDescriptorN with accessorTableN, and each field is
   * written only by its own setter.
   */
  private static unnamed.bb messageDescriptor0;
  private static unnamed.cc accessorTable0;
  private static unnamed.bb messageDescriptor1;
  private static unnamed.cc accessorTable1;
  private static unnamed.bb messageDescriptor2;
  private static unnamed.cc accessorTable2;
  private static unnamed.bb messageDescriptor3;
  private static unnamed.cc accessorTable3;
  private static unnamed.bb messageDescriptor4;
  private static unnamed.cc accessorTable4;
  private static unnamed.bb messageDescriptor5;
  private static unnamed.cc accessorTable5;
  private static unnamed.bb messageDescriptor6;
  private static unnamed.cc accessorTable6;
  private static unnamed.bb messageDescriptor7;
  private static unnamed.cc accessorTable7;
  private static unnamed.bb messageDescriptor8;
  private static unnamed.cc accessorTable8;
  /**
   * Written only by setFileDescriptor and read by getFileDescriptor.
   */
  private static unnamed.bh fileDescriptor;
  // Builds the file descriptor from the descriptor data; the assigner stores the results.
  static {
    // Passed to bh.a as the first argument; the block itself does nothing else with it.
    java.lang.String[] descriptorData = {
      "", "", "", "", 
      "", "",
    };
    // A fresh assigner is created for this one call and is not stored in any field of this class.
    unnamed.CloudaddressbookDescriptorAssigner assigner =
      new unnamed.CloudaddressbookDescriptorAssigner();
    // Runs as part of class initialization, which Java completes before outside code can run any
    // static method of this class, so by the time such code calls a getter, this call has
    // returned.
    unnamed.bh
      .a(descriptorData,
        new unnamed.bh[] {
        }, assigner);
  }

/**
 * Returns its argument so a caller can store and use the descriptor in one expression; a later
 * call with another value replaces the earlier one.
 */
public static unnamed.bb setMessageDescriptor0(unnamed.bb MessageDescriptor0) {
	messageDescriptor0 = MessageDescriptor0;
	return MessageDescriptor0;
}

public static unnamed.bh setFileDescriptor(unnamed.bh FileDescriptor) {
	fileDescriptor = FileDescriptor;
	return FileDescriptor;
}

/**
 * Like the other setters, this makes no check for null or for a repeated call, so the last value
 * stored wins.
 */
public static unnamed.cc setAccessorTable0(unnamed.cc AccessorTable0) {
	accessorTable0 = AccessorTable0;
	return AccessorTable0;
}

public static unnamed.bb getMessageDescriptor0() {
	return messageDescriptor0;
}

public static unnamed.bb setMessageDescriptor1(unnamed.bb MessageDescriptor1) {
	messageDescriptor1 = MessageDescriptor1;
	return MessageDescriptor1;
}

public static unnamed.cc setAccessorTable1(unnamed.cc AccessorTable1) {
	accessorTable1 = AccessorTable1;
	return AccessorTable1;
}

public static unnamed.bb setMessageDescriptor2(unnamed.bb MessageDescriptor2) {
	messageDescriptor2 = MessageDescriptor2;
	return MessageDescriptor2;
}

public static unnamed.cc getAccessorTable0() {
	return accessorTable0;
}

public static unnamed.cc setAccessorTable2(unnamed.cc AccessorTable2) {
	accessorTable2 = AccessorTable2;
	return AccessorTable2;
}

public static unnamed.bb getMessageDescriptor1() {
	return messageDescriptor1;
}

public static unnamed.bb setMessageDescriptor3(unnamed.bb MessageDescriptor3) {
	messageDescriptor3 = MessageDescriptor3;
	return MessageDescriptor3;
}

public static unnamed.cc setAccessorTable3(unnamed.cc AccessorTable3) {
	accessorTable3 = AccessorTable3;
	return AccessorTable3;
}

public static unnamed.bb setMessageDescriptor4(unnamed.bb MessageDescriptor4) {
	messageDescriptor4 = MessageDescriptor4;
	return MessageDescriptor4;
}

public static unnamed.cc getAccessorTable1() {
	return accessorTable1;
}

public static unnamed.cc setAccessorTable4(unnamed.cc AccessorTable4) {
	accessorTable4 = AccessorTable4;
	return AccessorTable4;
}

public static unnamed.bb getMessageDescriptor2() {
	return messageDescriptor2;
}

public static unnamed.bb setMessageDescriptor5(unnamed.bb MessageDescriptor5) {
	messageDescriptor5 = MessageDescriptor5;
	return MessageDescriptor5;
}

public static unnamed.cc setAccessorTable5(unnamed.cc AccessorTable5) {
	accessorTable5 = AccessorTable5;
	return AccessorTable5;
}

public static unnamed.bb setMessageDescriptor6(unnamed.bb MessageDescriptor6) {
	messageDescriptor6 = MessageDescriptor6;
	return MessageDescriptor6;
}

public static unnamed.cc getAccessorTable2() {
	return accessorTable2;
}

public static unnamed.cc setAccessorTable6(unnamed.cc AccessorTable6) {
	accessorTable6 = AccessorTable6;
	return AccessorTable6;
}

public static unnamed.bb getMessageDescriptor3() {
	return messageDescriptor3;
}

public static unnamed.bb setMessageDescriptor7(unnamed.bb MessageDescriptor7) {
	messageDescriptor7 = MessageDescriptor7;
	return MessageDescriptor7;
}

public static unnamed.cc setAccessorTable7(unnamed.cc AccessorTable7) {
	accessorTable7 = AccessorTable7;
	return AccessorTable7;
}

public static unnamed.bb setMessageDescriptor8(unnamed.bb MessageDescriptor8) {
	messageDescriptor8 = MessageDescriptor8;
	return MessageDescriptor8;
}

public static unnamed.cc getAccessorTable3() {
	return accessorTable3;
}

public static unnamed.cc setAccessorTable8(unnamed.cc AccessorTable8) {
	accessorTable8 = AccessorTable8;
	return AccessorTable8;
}

public static unnamed.bb getMessageDescriptor4() {
	return messageDescriptor4;
}

public static unnamed.cc getAccessorTable4() {
	return accessorTable4;
}

public static unnamed.bb getMessageDescriptor5() {
	return messageDescriptor5;
}

public static unnamed.cc getAccessorTable5() {
	return accessorTable5;
}

public static unnamed.bb getMessageDescriptor6() {
	return messageDescriptor6;
}

public static unnamed.cc getAccessorTable6() {
	return accessorTable6;
}

public static unnamed.bb getMessageDescriptor7() {
	return messageDescriptor7;
}

public static unnamed.cc getAccessorTable7() {
	return accessorTable7;
}

/**
 * Slot 8 is the last of the nine pairs; a further slot would need its own field, setter and
 * getter.
 */
public static unnamed.bb getMessageDescriptor8() {
	return messageDescriptor8;
}

public static unnamed.cc getAccessorTable8() {
	return accessorTable8;
}

/**
 * The file descriptor and the nine pairs are stored independently, so setting one never fills
 * another.
 */
public static unnamed.bh getFileDescriptor() {
	return fileDescriptor;
}
}
