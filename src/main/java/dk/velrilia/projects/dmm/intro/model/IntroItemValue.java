/*
 * Holds the three resource ids of an intro page and gives it value semantics: equality, hashing
 * and text are all derived from the title, description and image ids, so two items with the same
 * ids behave as the same item.
 */
package dk.velrilia.projects.dmm.intro.model;

abstract class IntroItemValue extends IntroItem {
    private final int title;
    private final int description;
    private final int image;

    IntroItemValue(int title, int description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public int getDescription() {
        return description;
    }

    @Override
    public int getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any IntroItem is accepted and compared through its getters, so equality does not depend
        // on the concrete subclass.
        if (o instanceof IntroItem) {
            IntroItem that = (IntroItem) o;
            return title == that.getTitle() && description == that.getDescription() && image == that.getImage();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in a fixed order with multiply-and-xor, so items that are equal under
        // equals also get equal hashes.
        return ((title ^ 0xf4243) * 1000003 ^ description) * 1000003 ^ image;
    }

    @Override
    public String toString() {
        return "IntroItem{title=" + title + ", description=" + description + ", image=" + image + "}";
    }
}
