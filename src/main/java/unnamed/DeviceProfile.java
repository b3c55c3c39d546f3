/*
 * Holds a device-style record of six strings, two ints, a flag and an optional nested Details
 * value, exposed through plain getters and setters. Equality, hashing and text output are built
 * field by field from those getters, with Details handled by its own matching equals, hashCode and
 * toString, which the outer methods call when a details value is present. Every accessor and
 * generated method wraps its single action in the same elapsed-time check, which prints the
 * elapsed milliseconds only if they exceed a fixed threshold. No method orders or validates the
 * fields, so any setter may be called at any time with any value.
 */
package unnamed;

import java.util.Arrays;

/**
 * Mutable value object whose equals and hashCode read every field, so changing any field after the
 * object is placed in a HashSet or used as a HashMap key makes later lookups miss it.
 */
public class DeviceProfile {
    /**
     * All six string fields accept null; equals treats two nulls as equal and hashCode maps a null
     * to the constant 43.
     */
    private String code;
    private String path;
    private String name;
    private String owner;
    private String region;
    private String description;

    /**
     * Size alone decides isEmpty; count plays no part in it, so a profile with size 0 and count 5
     * still reports empty.
     */
    private int size;
    private int count;

    /**
     * A new profile starts disabled with size and count at 0, so isEmpty is true until setSize is
     * given a non-zero value.
     */
    private boolean enabled = false;
    /**
     * May stay null; equals, hashCode and toString each handle a null value here without calling
     * into Details.
     */
    private Details details;

    /**
     * Nested value type with its own null-safe equality and hashing; being final, it needs no
     * canEqual check, and it is compared by the outer equals only through Details.equals.
     */
    public static final class Details {
        private String kind;
        private String comment;
        private String version;
        private String type;
        private int priority;
        private String alias;
        private String source;
        /**
         * Stored and returned as the same array reference, so equality and hash depend on the
         * array's current contents at the time of each call.
         */
        private String[] tags;

        public String getAlias() {
            // The same pattern recurs in every method: read the clock, do the single field access,
            // then print the elapsed milliseconds only if they exceed the fixed threshold;
            // otherwise nothing is printed and the stored value is returned unchanged.
            long l = System.currentTimeMillis();
            String s = this.alias;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        /**
         * Returns true only when every field matches. Priority is checked first as a cheap int
         * comparison, then the six strings in turn and finally the tags, and the first mismatch
         * returns false at once. Any object that is not a Details, null included, fails the
         * instanceof test and gives false.
         */
        @Override

        public boolean equals(Object o) {
            long l = System.currentTimeMillis();
            Object other = o;
            if (o == this) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return true;
            }
            if (!(other instanceof Details)) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Details other0 = (Details) other;
            // Compared with != because priority is a primitive, so no null handling is needed
            // here.
            if (this.getPriority() != other0.getPriority()) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            Object a = this.getKind();
            Object b = other0.getKind();
            // Two nulls count as equal; a null on one side only counts as different, and equals is
            // never called on a null reference.
            boolean cond = a == null ? b == null : a.equals(b);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Object a0 = this.getAlias();
            final Object b0 = other0.getAlias();
            cond = a0 == null ? b0 == null : a0.equals(b0);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Object a1 = this.getSource();
            final Object b1 = other0.getSource();
            cond = a1 == null ? b1 == null : a1.equals(b1);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Object a2 = this.getComment();
            final Object b2 = other0.getComment();
            cond = a2 == null ? b2 == null : a2.equals(b2);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Object a3 = this.getVersion();
            final Object b3 = other0.getVersion();
            cond = a3 == null ? b3 == null : a3.equals(b3);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            final Object a4 = this.getType();
            final Object b4 = other0.getType();
            cond = a4 == null ? b4 == null : a4.equals(b4);
            if (!cond) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            // Arrays.deepEquals compares element by element, treats two null arrays as equal, and
            // treats a null array and an empty array as different.
            if (!java.util.Arrays.deepEquals(this.getTags(), other0.getTags())) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1738832708414L) {
                    System.out.println(l0 + "");
                }
                return false;
            }
            // Reached only after every field matched; the clock check runs once more before
            // returning true.
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return true;
        }

        /**
         * Accepts any int, negatives and zero included; no range is enforced.
         */
        public void setPriority(int p) {
            long l = System.currentTimeMillis();
            this.priority = p;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public String getSource() {
            long l = System.currentTimeMillis();
            String s = this.source;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        public void setType(String t) {
            long l = System.currentTimeMillis();
            this.type = t;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public void setVersion(String v) {
            long l = System.currentTimeMillis();
            this.version = v;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        /**
         * Returns the stored array itself, so a caller who writes into it changes this object's
         * equality and hash.
         */
        public String[] getTags() {
            long l = System.currentTimeMillis();
            String[] ss = this.tags;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return ss;
        }

        public void setComment(String c) {
            long l = System.currentTimeMillis();
            this.comment = c;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        /**
         * Keeps the caller's array reference without copying, so later edits the caller makes to
         * that array show up here.
         */
        public void setTags(String[] v) {
            long l = System.currentTimeMillis();
            this.tags = v;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public void setKind(String k) {
            long l = System.currentTimeMillis();
            this.kind = k;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public void setAlias(String a) {
            long l = System.currentTimeMillis();
            this.alias = a;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public String getType() {
            long l = System.currentTimeMillis();
            String s = this.type;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        public void setSource(String s) {
            long l = System.currentTimeMillis();
            this.source = s;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
        }

        public int getPriority() {
            long l = System.currentTimeMillis();
            int i = this.priority;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return i;
        }

        public String getKind() {
            long l = System.currentTimeMillis();
            String s = this.kind;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        public String getVersion() {
            long l = System.currentTimeMillis();
            String s = this.version;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        /**
         * Combines the same fields equals compares, in the same order, so equal objects always
         * give equal hashes. Each step multiplies by 59 and adds the next field's hash; int
         * overflow wraps silently as Java defines.
         */
        @Override
        public int hashCode() {
            long l = System.currentTimeMillis();
            int result = 1;
            // For example, with priority 3 this step gives 1 * 59 + 3 = 62, and a null kind on the
            // next step gives 62 * 59 + 43 = 3701.
            result = result * 59 + this.getPriority();
            final Object $kind = this.getKind();
            // A null field adds the constant 43 instead of calling hashCode on it.
            result = result * 59 + ($kind == null ? 43 : $kind.hashCode());
            final Object $alias = this.getAlias();
            result = result * 59 + ($alias == null ? 43 : $alias.hashCode());
            final Object $source = this.getSource();
            result = result * 59 + ($source == null ? 43 : $source.hashCode());
            final Object $comment = this.getComment();
            result = result * 59 + ($comment == null ? 43 : $comment.hashCode());
            final Object $version = this.getVersion();
            result = result * 59 + ($version == null ? 43 : $version.hashCode());
            final Object $type = this.getType();
            result = result * 59 + ($type == null ? 43 : $type.hashCode());
            // Arrays.deepHashCode returns 0 for a null array and hashes nested arrays by content,
            // matching the deepEquals check in equals.
            result = result * 59 + java.util.Arrays.deepHashCode(this.getTags());
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return result;
        }

        /**
         * Joins each field's value with separator strings from StringDecoder.decode in a fixed
         * order; string concatenation prints null fields as "null".
         */
        @Override
        public String toString() {
            long l = System.currentTimeMillis();
            // Tags go through Arrays.deepToString, so the element values are printed rather than
            // the array's identity.
            String s = StringDecoder.decode("") + this.getKind() + StringDecoder.decode("") +

                    this.getPriority() + StringDecoder.decode("") + this.getAlias() +
                    StringDecoder.decode("") +
                    this.getSource() + StringDecoder.decode("") + this.getComment() + StringDecoder.decode("") +

                    this.getVersion() + StringDecoder.decode("") + this.getType() + StringDecoder.decode("") +

                    java.util.Arrays.deepToString(this.getTags()) + StringDecoder.decode("");
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }

        public String getComment() {
            long l = System.currentTimeMillis();
            String s = this.comment;
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708414L) {
                System.out.println(l0 + "");
            }
            return s;
        }
    }

    /**
     * Checks identity first, then type, then asks the other object's canEqual, then compares the
     * primitives size, count and enabled before the strings and details. The first mismatch
     * returns false.
     */
    @Override

    public boolean equals(final Object o) {
        long l = System.currentTimeMillis();
        final Object other = o;
        if (o == this) {
            long l0 = System.currentTimeMillis() - l;
            // The outer class uses a threshold one greater than the one in Details; in both
            // classes it only decides whether the elapsed time is printed.
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return true;
        }
        if (!(other instanceof DeviceProfile)) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final DeviceProfile other0 = (DeviceProfile) other;
        // Calls canEqual on the other object, so a subclass that overrides canEqual to refuse
        // plain profiles keeps equality symmetric.
        if (!other0.canEqual(this)) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        // Primitive fields are compared first because they need no null checks.
        if (this.getSize() != other0.getSize()) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        if (this.getCount() != other0.getCount()) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        // Enabled takes part in equality, so profiles that match in every other field are unequal
        // when one is enabled and the other is not.
        if (this.isEnabled() != other0.isEnabled()) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a = this.getDescription();
        final Object b = other0.getDescription();
        boolean cond = a == null ? b == null : a.equals(b);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a0 = this.getName();
        final Object b0 = other0.getName();
        cond = a0 == null ? b0 == null : a0.equals(b0);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a1 = this.getPath();
        final Object b1 = other0.getPath();
        cond = a1 == null ? b1 == null : a1.equals(b1);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a2 = this.getCode();
        final Object b2 = other0.getCode();
        cond = a2 == null ? b2 == null : a2.equals(b2);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a3 = this.getRegion();
        final Object b3 = other0.getRegion();
        cond = a3 == null ? b3 == null : a3.equals(b3);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        final Object a4 = this.getOwner();
        final Object b4 = other0.getOwner();
        cond = a4 == null ? b4 == null : a4.equals(b4);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        // Details is compared through Details.equals, so two profiles with separate but
        // field-equal Details objects are equal; a null details matches only another null.
        final Object a5 = this.getDetails();
        final Object b5 = other0.getDetails();
        cond = a5 == null ? b5 == null : a5.equals(b5);
        if (!cond) {
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1738832708415L) {
                System.out.println(l0 + "");
            }
            return false;
        }
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return true;
    }

    public void setName(final String name) {
        long l = System.currentTimeMillis();
        this.name = name;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    /**
     * True exactly when size is 0; the fresh default of 0 makes a new profile empty.
     */
    public boolean isEmpty() {
        long l = System.currentTimeMillis();
        final boolean b = this.size == 0;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return b;
    }

    public void setPath(final String path) {
        long l = System.currentTimeMillis();
        this.path = path;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public void setRegion(final String region) {
        long l = System.currentTimeMillis();
        this.region = region;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public void setCode(final String code) {
        long l = System.currentTimeMillis();
        this.code = code;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public String getDescription() {
        long l = System.currentTimeMillis();
        String s = this.description;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    public String getPath() {
        long l = System.currentTimeMillis();
        String s = this.path;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    public void setOwner(final String owner) {
        long l = System.currentTimeMillis();
        this.owner = owner;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public String getCode() {
        long l = System.currentTimeMillis();
        String s = this.code;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    public void setSize(final int size) {
        long l = System.currentTimeMillis();
        this.size = size;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public int getCount() {
        long l = System.currentTimeMillis();
        int i = this.count;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return i;
    }

    public String getRegion() {
        long l = System.currentTimeMillis();
        String s = this.region;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    public boolean isEnabled() {
        long l = System.currentTimeMillis();
        boolean b = this.enabled;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return b;
    }

    /**
     * Returns true for any DeviceProfile, subclasses included, and false for null.
     */
    public boolean canEqual(final Object other) {
        long l = System.currentTimeMillis();
        boolean b = other instanceof DeviceProfile;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return b;
    }

    public Details getDetails() {
        long l = System.currentTimeMillis();
        Details d = this.details;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return d;
    }

    public void setEnabled(final boolean enabled) {
        long l = System.currentTimeMillis();
        this.enabled = enabled;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public int getSize() {
        long l = System.currentTimeMillis();
        int i = this.size;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return i;
    }

    public String getOwner() {
        long l = System.currentTimeMillis();
        String s = this.owner;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    /**
     * Mirrors equals over the same fields so that equal profiles hash alike; the order of the
     * steps differs from equals, but the resulting hash is deterministic.
     */
    @Override
    public int hashCode() {
        long l = System.currentTimeMillis();
        int result = 1;
        result = result * 59 + this.getSize();
        result = result * 59 + this.getCount();
        // A boolean contributes 79 when true and 97 when false instead of a field hash.
        result = result * 59 + (this.isEnabled() ? 79 : 97);
        final Object $description = this.getDescription();
        result = result * 59 + ($description == null ? 43 : $description.hashCode());
        final Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        final Object $path = this.getPath();
        result = result * 59 + ($path == null ? 43 : $path.hashCode());
        final Object $code = this.getCode();
        result = result * 59 + ($code == null ? 43 : $code.hashCode());
        final Object $region = this.getRegion();
        result = result * 59 + ($region == null ? 43 : $region.hashCode());
        final Object $owner = this.getOwner();
        result = result * 59 + ($owner == null ? 43 : $owner.hashCode());
        final Object $details = this.getDetails();
        // A present details value contributes its own Details.hashCode, which keeps this hash in
        // step with the equals delegation above.
        result = result * 59 + ($details == null ? 43 : $details.hashCode());
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return result;
    }

    /**
     * Stores the given reference, not a copy; changes made later through that Details object alter
     * this profile's equality and hash.
     */
    public void setDetails(final Details details) {
        long l = System.currentTimeMillis();
        this.details = details;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    /**
     * Concatenates the fields with separators from StringDecoder.decode. The details value is
     * printed through Details.toString, or as "null" when absent.
     */
    @Override
    public String toString() {
        long l = System.currentTimeMillis();
        String s = StringDecoder.decode("") + this.getSize() + StringDecoder.decode("") +

                this.getDescription() + StringDecoder.decode("") +
                this.getName() + StringDecoder.decode("") +

                this.getCount() + StringDecoder.decode("") + this.getPath() + StringDecoder.decode("") +

                this.getCode() + StringDecoder.decode("") + this.getRegion() + StringDecoder.decode("") +

                this.getOwner() + StringDecoder.decode("") + this.getDetails() + StringDecoder.decode("") +
                this.isEnabled() +
                StringDecoder.decode("");
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }

    /**
     * Any int is accepted; count does not affect isEmpty.
     */
    public void setCount(final int count) {
        long l = System.currentTimeMillis();
        this.count = count;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    public void setDescription(final String description) {
        long l = System.currentTimeMillis();
        this.description = description;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
    }

    /**
     * May return null when setName was never called or was given null.
     */
    public String getName() {
        long l = System.currentTimeMillis();
        String s = this.name;
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1738832708415L) {
            System.out.println(l0 + "");
        }
        return s;
    }
}
