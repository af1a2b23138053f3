package unnamed;

/**
 * A GlEffect that also supplies a transformation matrix as a float array.
 */
public interface TransformMatrixProvider extends GlEffect {
  float[] getMatrix();
}
