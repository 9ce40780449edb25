/*
 * Plain info record; copyFrom overwrites all five fields from another instance and ignores null.
 */
package unnamed;

public class HandlerInfo {

	public String title;
	public String summary;
	public int code;
	public int kind;
	public int level;
	
	public void copyFrom(HandlerInfo another) {
		if(another != null) {
			title = another.title;
			summary = another.summary;
			code = another.code;
			kind = another.kind;
			level = another.level;
		}
	}
	
}
