package unnamed;

class PlaceholderTwo {
}
