/*
 * Describes one file block by size, offset, hash, index and hash method; size and offset start at
 * -1, so an unset value differs from a real zero.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class BlockInfo implements Serializable {

    private static final long serialVersionUID = 4351379751382916637L;

    public long bsize = -1;
    public long boffset = -1;
    public String bhash = "";
    public String bidx = "";
    public String dt = "";
}
