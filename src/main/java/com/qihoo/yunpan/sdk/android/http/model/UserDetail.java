package com.qihoo.yunpan.sdk.android.http.model;

public class UserDetail extends GeneralInfo {
	private static final long serialVersionUID = -3935862093325766187L;
	public Data data = new Data();

	public class Data {
		public int level = 0;
		public long last_login_time = 0;
		public String last_login_ip = "";
		public long login_count = 0;
		public long max_file_size = 0;
		public long count_node = 0;
		public long used_size = 0;
		public long total_size = 0;
		public long ver = 0;
		public String image_url = "";
	}
}
