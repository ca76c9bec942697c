/*
 * Supplies BundleParams through one shared factory instance. Each get builds a new object through
 * PasswordFlowModule.provideBundleHolder and rejects a null result.
 */
package dk.velrilia.projects.dmm.payment.flow;

public final class BundleParamsProvider implements dagger.internal.Factory<BundleParams> {
  private static final BundleParamsProvider INSTANCE = new BundleParamsProvider();

  public static dagger.internal.Factory<BundleParams> create() {
    return INSTANCE;
  }

  @Override
  public BundleParams get() {
    return provideParams();
  }

  public BundleParams provideParams() {
    // A null from the module throws NullPointerException with this message rather than handing
    // null to a consumer.
    return dagger.internal.Preconditions.checkNotNull(
        PasswordFlowController.PasswordFlowModule.provideBundleHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
