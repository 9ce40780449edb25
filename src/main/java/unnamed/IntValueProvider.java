package unnamed;

/**
 * Resource ids by packed key: first colours, second arrays, third drawables, fourth dimens, fifth
 * strings (see ResourceIdResolver).
 */
public interface IntValueProvider {

    int getFirstValue(int key);

    int getSecondValue(int key);

    int getThirdValue(int key);

    int getFourthValue(int key);

    int getFifthValue(int key);
}
