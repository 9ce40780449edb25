package unnamed;

/**
 * Resource ids by packed key: colours, arrays, drawables, dimens and strings (see
 * ResourceIdResolver).
 */
public interface IntValueProvider {

    int getColorId(int key);

    int getArrayId(int key);

    int getDrawableId(int key);

    int getDimenId(int key);

    int getStringId(int key);
}
