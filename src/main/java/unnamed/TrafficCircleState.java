/*
 * Holds the texts and numbers the circle painters read; threshold -1 makes them skip the ring fill
 * and value animation.
 */
package unnamed;

public class TrafficCircleState {

    public String topText;
    public String bottomText;

    public float value;
    public String valueText;
    public String unitText;

    /**
     * 动画缩放比例 <= threshold 时展示 valueText
     */
    public float threshold;
}
