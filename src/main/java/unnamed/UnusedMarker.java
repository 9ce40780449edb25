package unnamed;

/*不使用 该类只被NetTrafficWarnS2的立即不使用用到做了标识 故没有实际作用*/
public class UnusedMarker {
}
