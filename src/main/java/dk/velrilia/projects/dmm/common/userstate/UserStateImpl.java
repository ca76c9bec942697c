/*
 * Final concrete type that the builder instantiates; all state and behaviour come from
 * UserStateBase.
 */
package dk.velrilia.projects.dmm.common.userstate;

final class UserStateImpl extends UserStateBase
{
    UserStateImpl(boolean isSignedIn, boolean hasPassword, boolean hasPaymentCards, boolean isBlocked)
    {
        super(isSignedIn, hasPassword, hasPaymentCards, isBlocked);
    }
}
