/*
 * Checks a challenge response for required fields, adding the name of each missing or empty field
 * to a ValidationResult. buildMessage covers the fields shared by all message types.
 * buildAuthMessage first requires challengeCompletionInd; when it is "N", it maps acsUiType "01"
 * to "05" to an index that picks which extra fields must be present, and it calls buildMessage for
 * the shared ones. Both methods also advance the static counters mixState and mixSeed, and their
 * values carry over from call to call. Each update works out to adding a fixed constant to one
 * counter and taking % 128, so both counters stay in 0..127.
 */
package com.solretix.a;

/**
 * Has only static members, so both methods are used without an instance.
 */
public abstract class ChallengeRequestBuilder {
    // Opaque counters; their parity decides some flag values and deliberate traps.
    private static int mixState;
    /**
     * mixSeed starts at 1 and mixState at 0. For example, a first buildMessage call with an empty
     * threeDSServerTransID computes next = 1 + 1 = 2.
     */
    private static int mixSeed = 1;

    /**
     * Builds a fresh result and runs six shared checks in a fixed order, appending each failing
     * name. The failure list therefore follows the check order, and callers append their own
     * UI-specific failures to the same object.
     */
    private static ValidationResult buildMessage(ChallengeResponse response) {
        ValidationResult result = new ValidationResult();
        if (!FieldChecks.isNotEmpty(response.threeDSServerTransID)) {
            int seed = mixSeed;
            int mask = seed & 1;
            // high reduces to 2*(seed|1) and low to -(seed^1). Because 2*(a|b) - (a^b) equals a +
            // b, next works out to high + low, which is seed + 1.
            int high = (seed ^ 1 | mask) << 1;
            int low = -((seed | 1) & ~mask);
            int next = ((high | low) << 1) - (low ^ high);
            mixState = next % 128;
            if (next % 2 != 0) {
                result.valid = true;
            } else {
                result.valid = false;
            }
            // The field name is appended whichever way the flag went just above.
            result.addInvalidField("ThreeDSServerTransID");
        }
        if (!FieldChecks.isNotEmpty(response.acsCounterAtoS)) {
            int seed = mixSeed;
            int mask = seed & 0x67;
            int high = (seed ^ 0x67 | mask) << 1;
            int low = -((seed | 0x67) & ~mask);
            // (high & low) + (low | high) equals high + low, so next = mixSeed + 0x67. For
            // example, mixSeed 1 gives 104, which is even.
            int next = (high & low) + (low | high);
            mixState = next % 128;
            if (next % 2 != 0) {
                result.valid = true;
            } else {
                result.valid = false;
            }
            result.addInvalidField("AcsCounterAtoS");
            int state = mixState;
            // This works out to (mixState + 0x1d) % 128.
            mixSeed = (((state | 0x1d) << 1) - (state ^ 0x1d)) % 128;
        }
        if (!FieldChecks.isNotEmpty(response.acsTransID)) {
            int state = mixState;
            // next is mixState + 0x15. Unlike the two checks above, a missing AcsTransID sets
            // valid to false whatever the parity.
            int next = ((state | 0x15) << 1) - (state ^ 0x15);
            mixSeed = next % 128;
            int parity = next % 2;
            result.valid = false;
            result.addInvalidField("AcsTransID");
            int seed = mixSeed;
            int mask = seed & 0xf;
            mixState = (((seed | 0xf) & ~mask) - ~(mask << 1) - 1) % 128;
        }
        // The indicator itself is required here. Only the exact string "Y" adds the transStatus
        // check; the "N" test in buildAuthMessage ignores case.
        if (FieldChecks.isNotEmpty(response.challengeCompletionInd)) {
            if (response.challengeCompletionInd.equals("Y")) {
                int state = mixState;
                // -2 - ~x equals x - 1, and (state & 0x6c) + (state | 0x6c) equals state + 108, so
                // next = mixState + 107. The parity of next selects 0 or 1 as the length argument
                // for transStatus.
                int next = -2 - ~((state & 0x6c) + (state | 0x6c));
                mixSeed = next % 128;
                if (next % 2 == 0 ? !FieldChecks.hasNonEmptyLength(response.transStatus, 0)
                        : !FieldChecks.hasNonEmptyLength(response.transStatus, 1)) {
                    result.valid = false;
                    result.addInvalidField("TransStatus");
                    int seed = mixSeed;
                    mixState = (((seed ^ 0x6d | seed & 0x6d) << 1) - (~seed & 0x6d | seed & ~0x6d)) % 128;
                }
            }
        } else {
            int seed = mixSeed;
            int mask = seed & 0x7d;
            // Both operands reduce so that next = mixSeed + 0x7d.
            int next = ((seed ^ 0x7d | mask) << 1) - ~-((seed | 0x7d) & ~mask) - 1;
            mixState = next % 128;
            int parity = next % 2;
            result.valid = false;
            result.addInvalidField("ChallengeCompletionInd");
        }
        if (!FieldChecks.isNotEmpty(response.messageVersion)) {
            int seed = mixSeed;
            int mask = seed & 0x69;
            // The double negation cancels, so merged is seed | 0x69. Adding mask gives seed + 0x69
            // on the next line.
            int merged = -(-(seed ^ 0x69 | mask));
            mixState = (((mask | merged) << 1) - (merged ^ mask)) % 128;
            result.valid = false;
            result.addInvalidField("MessageVersion");
            int state = mixState;
            mixSeed = ((state ^ 0x1f) + ((state & 0x1f) << 1)) % 128;
        }
        if (!FieldChecks.isNotEmpty(response.sdkTransID)) {
            int seed = mixSeed;
            // (seed ^ 0x1d) + 2*(seed & 0x1d) is seed + 0x1d.
            int next = (seed ^ 0x1d) + ((seed & 0x1d) << 1);
            mixState = next % 128;
            if (next % 2 != 0) {
                result.valid = true;
            } else {
                result.valid = false;
            }
            result.addInvalidField("SdkTransID");
            int reseed = mixSeed;
            int mask = reseed & 0x29;
            // mask + (reseed | 0x29) equals reseed + 0x29.
            mixState = (mask + (reseed ^ 0x29 | mask)) % 128;
        }
        // This runs on every call, whatever failed. mixSeed becomes (mixState + 0x73) % 128; for
        // example, mixState 2 gives 117.
        int state = mixState;
        int mask = state & 0x73;
        int next = ((state | 0x73) & ~mask) - ~-(-(mask << 1)) - 1;
        mixSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 74 / 0;
        }
        return result;
    }

    /**
     * Validates an authentication-stage response. If challengeCompletionInd is empty, no other
     * check runs. An indicator of "N" adds checks chosen by acsUiType, and an unrecognized length
     * for that field returns just AcsUiType. Any other indicator gets only the shared checks.
     */
    static ValidationResult buildAuthMessage(ChallengeResponse response) {
        String uiType = response.acsUiType;
        ValidationResult result = new ValidationResult();
        if (!FieldChecks.isNotEmpty(response.challengeCompletionInd)) {
            // This sets mixSeed to mixState + 115, the same step buildMessage ends with. It is
            // written plainly here.
            mixSeed = (mixState + 115) % 128;
            result.valid = false;
            result.addInvalidField("ChallengeCompletionInd");
            int state = mixState;
            mixSeed = ((state ^ 0x15) + ((state & 0x15) << 1)) % 128;
        }
        // If isValid() reports false after the check above, every other check is skipped. The
        // method then ends at the tail with that single failure.
        if (result.isValid()) {
            int state = mixState;
            // -1 means no recognised UI type. It stays -1 for any acsUiType outside "01" to "05",
            // which then gets only buildMessage's checks.
            int uiTypeIndex = -1;
            mixSeed = (-2 - ~((state & 0xa) + (state | 0xa))) % 128;
            // equalsIgnoreCase lets "n" take this path too. A non-empty indicator such as "Y"
            // falls to the shared checks at the end of this branch.
            if (response.challengeCompletionInd.equalsIgnoreCase("N")) {
                int current = mixState;
                int mask = current & 0x11;
                mixSeed = (((current | 0x11) & ~mask) - ~(mask << 1) - 1) % 128;
                // acsUiType must pass hasNonEmptyLength with 2, matching the two-character codes.
                // On failure, the flag follows the parity of next. If that leaves it false, only
                // AcsUiType is reported, and the shared checks are skipped.
                if (!FieldChecks.hasNonEmptyLength(uiType, 2)) {
                    int seed = mixSeed;
                    // This works out to next = mixSeed + 85.
                    int next = ((seed | 0x56) << 1) - (seed ^ 0x56) - 1;
                    int reduced = next % 128;
                    mixState = reduced;
                    if (next % 2 != 0) {
                        result.valid = true;
                    } else {
                        result.valid = false;
                    }
                    int low = reduced & 5;
                    int merged = -(-(reduced ^ 5 | low));
                    mixSeed = (((low | merged) << 1) - (merged ^ low)) % 128;
                }
                if (result.isValid()) {
                    int seed = mixSeed;
                    int low = seed & 5;
                    int merged = -(-(seed ^ 5 | low));
                    // low + merged equals (seed & 5) + (seed | 5), so next = mixSeed + 5.
                    int next = (low & merged) + (merged | low);
                    mixState = next % 128;
                    // The labeled blocks route by hash code. 1537 to 1541 are the String hash
                    // codes of "01" to "05"; for "01", 48*31 + 49 = 1537. Each break exits to just
                    // above the equals check for its string, so a different string with the same
                    // hash is rejected there. "05" uses the plain switch break, and any other hash
                    // jumps to resolved with uiTypeIndex still -1.
                    resolved: {
                        check01: {
                            check02: {
                                check03: {
                                    check04: {
                                        if (next % 2 != 0) {
                                            int hashCode = uiType.hashCode();
                                            int trap = 89 / 0;
                                            switch (hashCode) {
                                                case 1537:
                                                    break check01;
                                                case 1538:
                                                    break check02;
                                                case 1539:
                                                    break check03;
                                                case 1540:
                                                    break check04;
                                                case 1541:
                                                    break;
                                                default:
                                                    break resolved;
                                            }
                                        } else {
                                            switch (uiType.hashCode()) {
                                                case 1537:
                                                    break check01;
                                                case 1538:
                                                    break check02;
                                                case 1539:
                                                    break check03;
                                                case 1540:
                                                    break check04;
                                                case 1541:
                                                    break;
                                                default:
                                                    break resolved;
                                            }
                                        }
                                        // Reached for hash 1541. "05" sets uiTypeIndex 0, which
                                        // selects the AcsHTML check.
                                        if (!uiType.equals("05")) {
                                            break resolved;
                                        }
                                        int value = mixState;
                                        // sum is mixState + 0x7b. The next two lines add 3 to it,
                                        // because part + carry equals (sum ^ 3) + 2*(sum & 3).
                                        int sum = (((value | 0x7b) << 1) - (value ^ 0x7b)) % 128;
                                        mixSeed = sum;
                                        int part = sum & ~3 | ~sum & 3;
                                        int carry = -(-((sum & 3) << 1));
                                        mixState = ((part ^ carry) + ((part & carry) << 1)) % 128;
                                        uiTypeIndex = 0;
                                        break resolved;
                                    }
                                    // "04" picks index 2 or 3 by the parity of mixState + 0x6f.
                                    // For example, mixState 10 gives 121, which is odd, so the
                                    // index is 3. Index 2 checks ChallengeInfoText,
                                    // SubmitAuthenticationLabel and ChallengeSelectInfo; index 3
                                    // checks ChallengeInfoText and OobContinueLabel.
                                    if (uiType.equals("04")) {
                                        int value = mixState;
                                        int bits = value & 0x6f;
                                        int spread = value ^ 0x6f | bits;
                                        int sum = (bits ^ spread) + ((spread & bits) << 1);
                                        int reduced = sum % 128;
                                        mixSeed = reduced;
                                        if (sum % 2 == 0) {
                                            uiTypeIndex = 2;
                                        } else {
                                            uiTypeIndex = 3;
                                        }
                                        int part = reduced & 0x5d;
                                        int spreadPart = (reduced | 0x5d) & ~part;
                                        int carry = -(-(part << 1));
                                        mixState = (((spreadPart | carry) << 1) - (spreadPart ^ carry)) % 128;
                                    }
                                    break resolved;
                                }
                                // "03" picks 5 when mixSeed + 7 is odd and 2 when it is even; for
                                // example, mixSeed 4 gives 11, so 5. Index 5 matches no case in
                                // the chain below, so it gets only the shared checks.
                                if (!uiType.equals("03")) {
                                    break resolved;
                                }
                                int sum = mixSeed + 7;
                                mixState = sum % 128;
                                if (sum % 2 != 0) {
                                    uiTypeIndex = 5;
                                    break resolved;
                                }
                                uiTypeIndex = 2;
                                break resolved;
                            }
                            // "02" maps to index 4, which adds ChallengeInfoText,
                            // SubmitAuthenticationLabel and ChallengeSelectInfo to the shared
                            // checks.
                            if (uiType.equals("02")) {
                                int value = mixSeed;
                                int sum = ((value & 0x2b) + (value | 0x2b)) % 128;
                                mixState = sum;
                                int shifted = (sum ^ 0x55 | sum & 0x55) << 1;
                                int negated = -(~sum & 0x55 | sum & ~0x55);
                                mixSeed = ((shifted & negated) + (shifted | negated)) % 128;
                                uiTypeIndex = 4;
                            }
                            break resolved;
                        }
                        // "01" maps to 1 when mixSeed + 0x1f is even and to 0 when it is odd.
                        // Index 1 checks SubmitAuthenticationLabel and ChallengeInfoText; index 0
                        // checks AcsHTML.
                        if (uiType.equals("01")) {
                            int value = mixSeed;
                            int sum = (value & 0x1f) + (value | 0x1f);
                            mixState = sum % 128;
                            if (sum % 2 == 0) {
                                uiTypeIndex = 1;
                            } else {
                                uiTypeIndex = 0;
                            }
                        }
                    }
                    // Each failed != test falls to the code after its nested block. Index 4 runs
                    // the block right after the innermost one, 3 the next, and so on out to 0,
                    // which runs the outermost AcsHTML block. Any value outside 0 to 4 runs the
                    // innermost block, which adds nothing beyond buildMessage.
                    if (uiTypeIndex != 0) {
                        if (uiTypeIndex != 1) {
                            if (uiTypeIndex != 2) {
                                if (uiTypeIndex != 3) {
                                    if (uiTypeIndex != 4) {
                                        // Handles index 5 and -1: only the shared fields are
                                        // checked.
                                        ValidationResult detailed = buildMessage(response);
                                        int value = mixSeed;
                                        int sum = ((value | 0xe) << 1) - (value ^ 0xe);
                                        // ~sum + 2*sum equals sum - 1, so total = mixSeed + 13.
                                        int total = ~sum + (sum << 1);
                                        mixState = total % 128;
                                        if (total % 2 != 0) {
                                            throw null;
                                        }
                                        return detailed;
                                    }
                                    // Index 4. This branch, like its siblings, starts from
                                    // buildMessage's result and appends its own failures. The
                                    // returned object therefore holds shared and UI-specific
                                    // failures together.
                                    ValidationResult detailed = buildMessage(response);
                                    if (!FieldChecks.hasText(response.challengeInfoText)) {
                                        int value = mixSeed;
                                        int bits = value & 0x13;
                                        int sum = ((value ^ 0x13 | bits) << 1) - ((value | 0x13) & ~bits);
                                        mixState = sum % 128;
                                        if (sum % 2 != 0) {
                                            detailed.valid = true;
                                        } else {
                                            detailed.valid = false;
                                        }
                                        detailed.addInvalidField("ChallengeInfoText");
                                    }
                                    if (!FieldChecks.hasText(response.submitAuthenticationLabel)) {
                                        int value = mixState;
                                        mixSeed = ((value & 0x55) + (value | 0x55)) % 128;
                                        detailed.valid = false;
                                        detailed.addInvalidField("SubmitAuthenticationLabel");
                                    }
                                    // challengeSelectInfo is dereferenced directly, so it must be
                                    // non-null on this path. An empty list counts as missing.
                                    if (response.challengeSelectInfo.size() <= 0) {
                                        int value = mixState;
                                        int sum = (value ^ 9) + ((value & 9) << 1);
                                        mixSeed = sum % 128;
                                        if (sum % 2 == 0) {
                                            detailed.valid = true;
                                        } else {
                                            detailed.valid = false;
                                        }
                                        detailed.addInvalidField("ChallengeSelectInfo");
                                        int reseed = mixSeed;
                                        int shifted = (reseed | 0x27) << 1;
                                        int negated = -(reseed ^ 0x27);
                                        mixState = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
                                    }
                                    return detailed;
                                }
                                // Index 3: ChallengeInfoText and OobContinueLabel on top of the
                                // shared checks.
                                ValidationResult detailed = buildMessage(response);
                                if (!FieldChecks.hasText(response.challengeInfoText)) {
                                    int value = mixSeed;
                                    int bits = value & 0x41;
                                    int sum = ((value | 0x41) & ~bits) - ~(bits << 1) - 1;
                                    mixState = sum % 128;
                                    if (sum % 2 != 0) {
                                        detailed.valid = true;
                                    } else {
                                        detailed.valid = false;
                                    }
                                    detailed.addInvalidField("ChallengeInfoText");
                                }
                                if (!FieldChecks.isNotEmpty(response.oobContinueLabel)) {
                                    int value = mixSeed;
                                    mixState = ((value & 0x29) + (value | 0x29)) % 128;
                                    detailed.valid = false;
                                    detailed.addInvalidField("OobContinueLabel");
                                    int reseed = mixState;
                                    int bits = reseed & 0x49;
                                    mixSeed = (((reseed | 0x49) & ~bits) - ~-(-(bits << 1)) - 1) % 128;
                                }
                                // This runs whether or not either field failed. mixSeed becomes
                                // (mixState + 0x55) % 128.
                                int value = mixState;
                                int bits = value & 0x55;
                                int spread = (value | 0x55) & ~bits;
                                int shifted = bits << 1;
                                mixSeed = ((spread & shifted) + (spread | shifted)) % 128;
                                return detailed;
                            }
                            // Index 2: the same three fields as index 4.
                            ValidationResult detailed = buildMessage(response);
                            if (!FieldChecks.hasText(response.challengeInfoText)) {
                                int value = mixState;
                                int bits = value & 0x6d;
                                int spread = value ^ 0x6d | bits;
                                mixSeed = ((bits & spread) + (spread | bits)) % 128;
                                detailed.valid = false;
                                detailed.addInvalidField("ChallengeInfoText");
                                int reseed = mixState;
                                int part = reseed & 0x19;
                                mixSeed = (part + (reseed ^ 0x19 | part)) % 128;
                            }
                            if (!FieldChecks.hasText(response.submitAuthenticationLabel)) {
                                int value = mixSeed;
                                int flipped = value ^ 0x13;
                                int shifted = (value & 0x13 | flipped) << 1;
                                int negated = -flipped;
                                mixState = ((shifted ^ negated) + ((shifted & negated) << 1)) % 128;
                                detailed.valid = false;
                                detailed.addInvalidField("SubmitAuthenticationLabel");
                                int reseed = mixState;
                                mixSeed = (((reseed ^ 0x2d | reseed & 0x2d) << 1) - ~-(~reseed & 0x2d | reseed & ~0x2d) - 1) % 128;
                            }
                            // As in the index 4 branch, the list must be non-null, and an empty
                            // one is reported.
                            if (response.challengeSelectInfo.size() <= 0) {
                                int value = mixSeed;
                                int bits = value & 0x3f;
                                int spread = value ^ 0x3f | bits;
                                int sum = (bits & spread) + (spread | bits);
                                mixState = sum % 128;
                                if (sum % 2 != 0) {
                                    detailed.valid = true;
                                } else {
                                    detailed.valid = false;
                                }
                                detailed.addInvalidField("ChallengeSelectInfo");
                            }
                            int sum = mixState + 45;
                            mixSeed = sum % 128;
                            if (sum % 2 == 0) {
                                throw null;
                            }
                            return detailed;
                        }
                        // Index 1. The label is checked before the info text, so
                        // SubmitAuthenticationLabel comes first in the failure list when both are
                        // missing.
                        ValidationResult detailed = buildMessage(response);
                        if (!FieldChecks.hasText(response.submitAuthenticationLabel)) {
                            int value = mixSeed;
                            int sum = (value & ~0xb | ~value & 0xb) + ((value & 0xb) << 1);
                            mixState = sum % 128;
                            if (sum % 2 != 0) {
                                detailed.valid = true;
                            } else {
                                detailed.valid = false;
                            }
                            detailed.addInvalidField("SubmitAuthenticationLabel");
                        }
                        if (!FieldChecks.hasText(response.challengeInfoText)) {
                            int value = mixState;
                            int flipped = value & ~0x1f | ~value & 0x1f;
                            int carry = -(-((value & 0x1f) << 1));
                            int sum = (flipped ^ carry) + ((carry & flipped) << 1);
                            mixSeed = sum % 128;
                            if (sum % 2 == 0) {
                                detailed.valid = true;
                            } else {
                                detailed.valid = false;
                            }
                            detailed.addInvalidField("ChallengeInfoText");
                        }
                        int value = mixState;
                        mixSeed = (((value | 0x17) << 1) - ~-(value ^ 0x17) - 1) % 128;
                        return detailed;
                    }
                    // Index 0: AcsHTML is the only extra field required.
                    ValidationResult detailed = buildMessage(response);
                    if (!FieldChecks.isNotEmpty(response.acsHtml)) {
                        int value = mixState;
                        int bits = value & 0x7d;
                        int sum = ((value | 0x7d) & ~bits) - ~-(-(bits << 1)) - 1;
                        mixSeed = sum % 128;
                        int parity = sum % 2;
                        detailed.valid = false;
                        detailed.addInvalidField("AcsHTML");
                    }
                    int value = mixState;
                    int flipped = value & ~0x35 | ~value & 0x35;
                    int shifted = (value & 0x35) << 1;
                    int sum = (flipped & shifted) + (shifted | flipped);
                    mixSeed = sum % 128;
                    if (sum % 2 == 0) {
                        throw null;
                    }
                    return detailed;
                }
                // Reached when the acsUiType length check left the result invalid. buildMessage is
                // not run, so only AcsUiType is added.
                result.addInvalidField("AcsUiType");
                return result;
            }
            // The indicator is present but is not "N", so only the shared fields are checked.
            ValidationResult detailed = buildMessage(response);
            int value = mixState;
            int flipped = value & ~0xd | ~value & 0xd;
            int shifted = (value & 0xd) << 1;
            mixSeed = ((flipped ^ shifted) + ((shifted & flipped) << 1)) % 128;
            return detailed;
        }
        // Only reached when the completion indicator check failed. The result then holds that
        // single failure.
        int sum = mixState + 51;
        mixSeed = sum % 128;
        if (sum % 2 == 0) {
            int trap = 74 / 0;
        }
        return result;
    }
}
