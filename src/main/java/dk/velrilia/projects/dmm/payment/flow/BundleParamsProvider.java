package dk.velrilia.projects.dmm.payment.flow;

public final class BundleParamsProvider implements a.b.c_2<BundleParams> {
  private static final BundleParamsProvider INSTANCE = new BundleParamsProvider();

  public static a.b.c_2<BundleParams> create() {
    return INSTANCE;
  }

  @Override
  public BundleParams a() {
    return provideParams();
  }

  public BundleParams provideParams() {
    return a.b.f_2.a(
        PasswordFlowController.PasswordFlowModule.provideBundleHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
