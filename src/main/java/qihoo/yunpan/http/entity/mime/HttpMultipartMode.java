/*
 * Two multipart formatting modes: strict and browser compatible.
 */
package qihoo.yunpan.http.entity.mime;

public enum HttpMultipartMode {

    STRICT,

    BROWSER_COMPATIBLE,

}
