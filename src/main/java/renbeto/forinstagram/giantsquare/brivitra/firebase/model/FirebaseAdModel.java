/*
 * ArrayList of ad model items whose contains, indexOf, lastIndexOf, remove(Object) and size
 * overrides delegate to typed helpers, which call the ArrayList versions. Each override checks the
 * argument's type first, so an object that is not a FirebaseAdModelItem, null included, yields
 * false or -1 without a search.
 */
package renbeto.forinstagram.giantsquare.brivitra.firebase.model;

import java.util.ArrayList;

public final class FirebaseAdModel extends ArrayList<FirebaseAdModelItem> {

  public int lastIndexOfItem(final FirebaseAdModelItem obj) {
    return super.lastIndexOf(obj);
  }

  public int indexOfItem(final FirebaseAdModelItem obj) {
    return super.indexOf(obj);
  }

  public boolean containsItem(final FirebaseAdModelItem obj) {
    return super.contains(obj);
  }

  public int itemCount() {
    return super.size();
  }

  @Override public final boolean contains(Object o) {
    return !(o instanceof FirebaseAdModelItem) ? false : containsItem((FirebaseAdModelItem) o);
  }

  @Override public final int indexOf(Object o) {
    return !(o instanceof FirebaseAdModelItem) ? -1 : indexOfItem((FirebaseAdModelItem) o);
  }

  @Override public final int lastIndexOf(Object o) {
    return !(o instanceof FirebaseAdModelItem) ? -1 : lastIndexOfItem((FirebaseAdModelItem) o);
  }

  @Override public final int size() {
    return itemCount();
  }

  public boolean removeItem(final FirebaseAdModelItem obj) {
    return super.remove(obj);
  }

  @Override public final boolean remove(Object o) {
    // remove(int) is not overridden, so removal by index goes straight to ArrayList.
    return !(o instanceof FirebaseAdModelItem) ? false : removeItem((FirebaseAdModelItem) o);
  }
}
