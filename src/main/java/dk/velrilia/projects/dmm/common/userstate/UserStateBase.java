/*
 * Holds the four flags in final fields and gives them value semantics: equals accepts any
 * UserState with the same four flag values, and hashCode mixes the flags so equal states hash
 * alike. The nested Builder keeps each flag as a nullable Boolean so an unset property can be told
 * apart from false, and build rejects the state unless all four were set, then creates
 * UserStateImpl.
 */
package dk.velrilia.projects.dmm.common.userstate;

/**
 * Value implementation of {@link UserState}.
 */
abstract class UserStateBase extends UserState
{

    private final boolean isSignedIn;
    private final boolean hasPassword;
    private final boolean hasPaymentCards;
    private final boolean isBlocked;

    UserStateBase(boolean isSignedIn, boolean hasPassword, boolean hasPaymentCards, boolean isBlocked)
    {
        super();
        this.isSignedIn = isSignedIn;
        this.hasPassword = hasPassword;
        this.hasPaymentCards = hasPaymentCards;
        this.isBlocked = isBlocked;
    }

    @Override
    public boolean isSignedIn()
    {
        return isSignedIn;
    }

    @Override
    public boolean hasPassword()
    {
        return hasPassword;
    }

    @Override
    public boolean hasPaymentCards()
    {
        return hasPaymentCards;
    }

    @Override
    public boolean isBlocked()
    {
        return isBlocked;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // The check is against UserState rather than this class and compares through the
        // accessors, so any UserState subclass with matching flags is equal.
        if (o instanceof UserState)
        {
            UserState that = (UserState) o;
            return (this.isSignedIn == that.isSignedIn()) && (this.hasPassword == that.hasPassword())
                    && (this.hasPaymentCards == that.hasPaymentCards()) && (this.isBlocked == that.isBlocked());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Each step multiplies by 1000003 and XORs in a flag's Boolean.hashCode value, 1231 for
        // true and 1237 for false, so flag order matters and equal states always give equal
        // hashes.
        int h = 1;
        h *= 1000003;
        h ^= isSignedIn ? 1231 : 1237;
        h *= 1000003;
        h ^= hasPassword ? 1231 : 1237;
        h *= 1000003;
        h ^= hasPaymentCards ? 1231 : 1237;
        h *= 1000003;
        h ^= isBlocked ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString()
    {
        return "UserState{"
                + "isSignedIn=" + isSignedIn + ", "
                + "hasPassword=" + hasPassword + ", "
                + "hasPaymentCards=" + hasPaymentCards + ", "
                + "isBlocked=" + isBlocked
                + "}";
    }

    /**
     * Builder that requires every property to be set before building.
     */
    static final class Builder extends UserState.Builder
    {
        /**
         * Boxed so that null means never set; a setter call, even with false, marks the property
         * present.
         */
        private Boolean isSignedIn;
        private Boolean hasPassword;
        private Boolean hasPaymentCards;
        private Boolean isBlocked;

        @Override
        public UserState.Builder setSignedIn(boolean isSignedIn)
        {
            this.isSignedIn = isSignedIn;
            return this;
        }

        @Override
        public UserState build()
        {
            // Names of unset properties are collected in order so one exception reports all of
            // them; after only setSignedIn, the message is "Missing required properties:
            // hasPassword hasPaymentCards isBlocked".
            String missing = "";
            if (this.isSignedIn == null)
            {
                missing += " isSignedIn";
            }
            if (this.hasPassword == null)
            {
                missing += " hasPassword";
            }
            if (this.hasPaymentCards == null)
            {
                missing += " hasPaymentCards";
            }
            if (this.isBlocked == null)
            {
                missing += " isBlocked";
            }
            if (!missing.isEmpty())
            {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when all four are set, so each boxed value unboxes to the flag given to
            // its setter.
            return new UserStateImpl(
                    this.isSignedIn,
                    this.hasPassword,
                    this.hasPaymentCards,
                    this.isBlocked);
        }

        @Override
        public UserState.Builder setHasPassword(boolean hasPassword)
        {
            this.hasPassword = hasPassword;
            return this;
        }

        @Override
        public UserState.Builder setHasPaymentCards(boolean hasPaymentCards)
        {
            this.hasPaymentCards = hasPaymentCards;
            return this;
        }

        @Override
        public UserState.Builder setBlocked(boolean isBlocked)
        {
            this.isBlocked = isBlocked;
            return this;
        }
    }
}
