/*
 * Domain leg of a trip, built from a TripLegEntity and made Parcelable. fromEntity maps the type
 * code to a LegType and converts both places; the entity's steps are not carried over. The parcel
 * form is six strings: type name, leg name, then the name and time of the departure and of the
 * arrival. They are read back in the same order.
 */
package dk.velrilia.projects.dmm.traveltools.trips.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripLegEntity;

/**
 * One leg of a trip: a ride on a line, or a walk.
 */
public final class TripLeg implements Parcelable {

    private final LegType legType;
    private final String name;
    private final TripPlace departure;
    private final TripPlace arrival;

    TripLeg(LegType legType, String name, TripPlace departure, TripPlace arrival) {
        this.legType = legType;
        // May be null, since entity names are optional.
        this.name = name;
        this.departure = departure;
        this.arrival = arrival;
    }

    static TripLeg fromEntity(TripLegEntity entity) {
        return new TripLeg(LegType.fromCode(entity.getType()), entity.getName(),
                TripPlace.fromEntity(entity.getDeparture()), TripPlace.fromEntity(entity.getArrival()));
    }

    public LegType getLegType() {
        return legType;
    }

    public String getName() {
        return name;
    }

    public TripPlace getDeparture() {
        return departure;
    }

    public TripPlace getArrival() {
        return arrival;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum's name is written so that LegType.valueOf can restore it. UNKNOWN round-trips
        // the same way.
        dest.writeString(legType.name());
        dest.writeString(name);
        dest.writeString(departure.getName());
        dest.writeString(departure.getTime());
        dest.writeString(arrival.getName());
        dest.writeString(arrival.getTime());
    }

    public static final Parcelable.Creator<TripLeg> CREATOR = new Parcelable.Creator<TripLeg>() {
        @Override
        public TripLeg createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, which keeps the reads matched to the write
            // order.
            return new TripLeg(LegType.valueOf(in.readString()), in.readString(),
                    new TripPlace(in.readString(), in.readString()),
                    new TripPlace(in.readString(), in.readString()));
        }

        @Override
        public TripLeg[] newArray(int size) {
            return new TripLeg[size];
        }
    };

    /**
     * Rejseplanen leg types: trains (IC, LYN, REG, S, TOG), metro, buses (BUS, EXB, NB, TB), ferry and walk.
     */
    public enum LegType {
        IC, LYN, REG, S, TOG, M, BUS, EXB, NB, TB, F, WALK, UNKNOWN;

        // Falls back to UNKNOWN for codes that match no constant
        public static LegType fromCode(String code) {
            // Exact, case-sensitive match on constant names: "BUS" gives BUS, while "bus" or a
            // null code gives UNKNOWN.
            for (LegType type : values()) {
                if (type.name().equals(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
