/*
 * Holds the enrollment data the flow collects: the parsed phone number, the one-time code and the
 * country code. It implements Parcelable so that the flow controller can save it in its state
 * bundle and restore it. The Parcel constructor and writeToParcel must handle the fields in the
 * same order.
 */
package dk.velrilia.projects.dmm.enrollment.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.i18n.phonenumbers.Phonenumber;

public class EnrollmentAggregator implements Parcelable {

    private Phonenumber.PhoneNumber phoneNumber;
    private String otp;
    private String countryCode;


    public EnrollmentAggregator() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: phone number as a
     * Serializable, then otp, then country code. Changing one side without the other mixes up the
     * values.
     */
    protected EnrollmentAggregator(Parcel in) {
        phoneNumber = (Phonenumber.PhoneNumber) in.readSerializable();
        otp = in.readString();
        countryCode = in.readString();
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "EnrollmentAggregator{" +
                "super.toString()=" + super.toString() +
                ", phoneNumber=" + phoneNumber +
                ", otp=" + otp +
                ", countryCode=" + countryCode +
                '}';
    }

    /**
     * The phone number goes in through Java serialization, while the two strings are written
     * directly. Any field added here must also be read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(phoneNumber);
        dest.writeString(otp);
        dest.writeString(countryCode);
    }

    /**
     * The platform uses this creator to rebuild the object when the flow controller calls
     * getParcelable on its saved bundle.
     */
    public static final Parcelable.Creator<EnrollmentAggregator> CREATOR = new Parcelable.Creator<EnrollmentAggregator>() {
        @Override
        public EnrollmentAggregator createFromParcel(Parcel in) {
            return new EnrollmentAggregator(in);
        }

        @Override
        public EnrollmentAggregator[] newArray(int size) {
            return new EnrollmentAggregator[size];
        }
    };
}
