/*
 * Abstract value type for four account flags; builder() returns the package's validating builder,
 * so a state is made by setting all four flags and calling build.
 */
package dk.velrilia.projects.dmm.common.userstate;

/**
 * State of the current user's account.
 */
public abstract class UserState
{

    /**
     * Every setter must be called before build, or build throws.
     */
    public static Builder builder()
    {
        return new UserStateBase.Builder();
    }

    public abstract boolean isSignedIn();

    public abstract boolean hasPassword();

    public abstract boolean hasPaymentCards();

    public abstract boolean isBlocked();

    public abstract static class Builder
    {

        public abstract Builder setSignedIn(boolean isSignedIn);

        public abstract UserState build();

        public abstract Builder setHasPassword(boolean hasPassword);

        public abstract Builder setHasPaymentCards(boolean hasPaymentCards);

        public abstract Builder setBlocked(boolean isBlocked);
    }
}
