/*
 * Immutable value holding a version's status, expiry date and description. The constructor rejects
 * a null status or description, while validUntil may be null. equals, hashCode and toString each
 * handle that null case explicitly. Equality compares against any VersionInfo through its
 * accessors rather than only against this class.
 */
package com.velrilia.ssg.appversion;

import java.util.Date;

final class AutoValue_VersionInfo extends VersionInfo {
   private final VersionInfo.VersionStatus versionStatus;
   private final Date validUntil;
   private final String description;

   AutoValue_VersionInfo(VersionInfo.VersionStatus versionStatus, Date validUntil, String description) {
      // Status is checked first, so when both status and description are null, the exception names
      // versionStatus.
      if(versionStatus == null) {
         throw new NullPointerException("Null versionStatus");
      } else {
         this.versionStatus = versionStatus;
         this.validUntil = validUntil;
         if(description == null) {
            throw new NullPointerException("Null description");
         } else {
            this.description = description;
         }
      }
   }

   @Override
   public String description() {
      return this.description;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(o instanceof VersionInfo) {
         VersionInfo that = (VersionInfo)o;
         // validUntil is compared null-safely. A null date equals only another null date.
         return this.versionStatus.equals(that.versionStatus())
               && (this.validUntil == null ? that.validUntil() == null : this.validUntil.equals(that.validUntil()))
               && this.description.equals(that.description());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded in by multiplying by the prime 1000003 and XOR-ing in its hash, with
      // a null validUntil adding 0. For example, the first step gives 1 * 1000003 = 1000003, which
      // is then XOR-ed with the status hash.
      int h = 1;
      h *= 1000003;
      h ^= this.versionStatus.hashCode();
      h *= 1000003;
      h ^= this.validUntil == null ? 0 : this.validUntil.hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      return h;
   }

   @Override
   public String toString() {
      return "VersionInfo{versionStatus=" + this.versionStatus + ", validUntil=" + this.validUntil + ", description=" + this.description + "}";
   }

   @Override
   public Date validUntil() {
      return this.validUntil;
   }

   @Override
   public VersionInfo.VersionStatus versionStatus() {
      return this.versionStatus;
   }
}
