package unnamed;

class SessionInfo {
    String token;
    String userId;
    long timestamp;
    final WeiboShareUtils host;

    SessionInfo(WeiboShareUtils host) {
        this.host = host;
    }
}
