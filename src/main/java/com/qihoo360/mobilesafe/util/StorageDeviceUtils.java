/*
 * Declares StorageDevice, a public-field record describing one storage volume by type, total size,
 * free size and mount path. The outer class itself only holds a log tag.
 */
package com.qihoo360.mobilesafe.util;

public class StorageDeviceUtils {
    private static final String TAG = StorageDeviceUtils.class.getSimpleName();

    public static class StorageDevice {
        public StorageDeviceType type; // 类型
        public long totalSize; // 总容量
        public long freeSize; // 可用容量
        public String path; // 挂载路径
        
        
        @Override
        public String toString() {
            return "StorageDevice [type=" + type + ", totalSize=" + totalSize + ", freeSize=" + freeSize + ", path="
                    + path + "]";
        }

        /**
         * ordinal() follows declaration order (SYSTEM 0, INTERNAL 1, EXTERNAL 2), so reordering
         * the constants changes those ordinals.
         */
        public enum StorageDeviceType {
            /**系统存储设备.*/
            SYSTEM,
            /**内部存储设备.*/
            INTERNAL,
            /**外部存储设备.*/
            EXTERNAL
        }
    }
}
