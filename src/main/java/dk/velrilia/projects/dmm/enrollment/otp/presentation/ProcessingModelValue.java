/*
 * Immutable single-flag ProcessingModel whose equality compares only isProcessing, so it can equal
 * any ProcessingModel implementation.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

final class ProcessingModelValue extends EnterOtpPresenter.ProcessingModel {
  private final boolean processing;

  ProcessingModelValue(boolean processing) {
    this.processing = processing;
  }

  @Override
  public boolean isProcessing() {
    return processing;
  }

  @Override
  public String toString() {
    return "ProcessingModel{"
        + "processing=" + processing
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProcessingModel with the same flag is equal, not only instances of this class.
    if (o instanceof EnterOtpPresenter.ProcessingModel) {
      EnterOtpPresenter.ProcessingModel that = (EnterOtpPresenter.ProcessingModel) o;
      return (this.processing == that.isProcessing());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, mixed in after the
    // 1000003 multiply.
    h ^= processing ? 1231 : 1237;
    return h;
  }
}
