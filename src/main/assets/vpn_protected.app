com.eg.android.AlipayGphone
com.icbc
cmb.pb
com.chinamworld.main
