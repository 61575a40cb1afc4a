/*
 * Holds a stroke and spin pair for selection lists, with a display name built once in the
 * constructor from both values. toString returns that name, while equals and hashCode compare only
 * the two ints, so options with equal values match regardless of their names. The no-argument
 * constructor leaves the name null.
 */
package unnamed;

import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;

public class StrokeSpinOption {
  private int stroke;
  private int spin;
  private String displayName;

  public StrokeSpinOption() {
  }

  /**
   * The parameters come as spin then stroke, while the display-name helper is called with stroke
   * then spin.
   */
  public StrokeSpinOption(int spin, int stroke) {
    this.spin = spin;
    this.stroke = stroke;
    this.displayName = StrokeTypeUtils.getStrokeSpinDisplayName(stroke, spin, true);
  }

  public int getSpin() {
    return spin;
  }

  public int getStroke() {
    return stroke;
  }

  @Override
  public String toString() {
    return displayName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StrokeSpinOption option = (StrokeSpinOption) o;

    return spin == option.spin && stroke == option.stroke;
  }

  @Override
  public int hashCode() {
    // For example spin 2 and stroke 3 give 2 * 31 + 3 = 65.
    int result = spin;
    result = 31 * result + stroke;
    return result;
  }
}
