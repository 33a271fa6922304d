/*
 * Declares fixed integer data and no behaviour: several hundred int constants whose values all lie
 * between 0 and 71, and int arrays whose entries fall in two numeric bands, one near 16.8 million
 * and one just above 2.13 billion. Every member is public and static, and the abstract class
 * declares no constructor or method of its own, so the data is reached through the class name, as
 * in m.a or m.A0, and the class cannot be instantiated directly with new. In each array the
 * entries are strictly ascending, so lower-band values always come before upper-band ones. The
 * arrays are built once, in textual order, when the class is initialized.
 */
package com.google.android.material;

// Styleable attribute indices and attribute id arrays.
public abstract class m {
    /**
     * Declarations follow name order, not value order: A0 is 9 while A1, declared next, is 33.
     * Each scalar here is a static final int set from a literal, which makes it a constant
     * variable. javac therefore copies the value into every class that reads it, so a changed
     * value reaches those classes only once they are recompiled. Reading such a scalar also does
     * not by itself trigger initialization of this class.
     */
    public static final int A0 = 9;
    public static final int A1 = 33;
    public static final int A4 = 2;
    public static final int A5 = 2;
    public static final int A6 = 8;
    public static final int A7 = 8;
    public static final int A9 = 1;
    public static final int Aa = 53;
    /**
     * Taken as r0, s0, t0 through z0 and then A0, B0 through M0, these constants rise one step at
     * a time from 0 to 21. N0 then jumps to 23, so none of them holds 22. B0 = 10 sits in the
     * middle of that run, and editing one member alone would break the one-step spacing the others
     * keep.
     */
    public static final int B0 = 10;
    public static final int B1 = 34;
    /**
     * B2 = 0 and C2 = 1 form a pair, and the same small values recur under many other names; G, l,
     * w and T4 are also 0, for example. Equal values are still separate constants, so editing one
     * leaves every other name as it is.
     */
    public static final int B2 = 0;
    public static final int B4 = 3;
    public static final int B6 = 9;
    public static final int B7 = 9;
    public static final int B8 = 0;
    public static final int B9 = 2;
    public static final int Ba = 54;
    public static final int C0 = 11;
    public static final int C1 = 35;
    public static final int C2 = 1;
    public static final int C4 = 4;
    public static final int C5 = 0;
    public static final int C6 = 10;
    public static final int C9 = 3;
    public static final int Ca = 55;
    public static final int D0 = 12;
    public static final int D1 = 36;
    /**
     * D4 is 6 while C4 is 4, so the run A4 = 2, B4 = 3, C4 = 4 skips 5 before continuing with D4,
     * E4 = 7, F4 = 8 and G4 = 9.
     */
    public static final int D4 = 6;
    public static final int D5 = 1;
    public static final int D6 = 11;
    public static final int D8 = 0;
    public static final int D9 = 4;
    public static final int Da = 56;
    public static final int E0 = 13;
    public static final int E1 = 37;
    public static final int E4 = 7;
    public static final int E5 = 2;
    public static final int E6 = 12;
    public static final int E7 = 2;
    public static final int E8 = 1;
    public static final int E9 = 5;
    public static final int Ea = 57;
    public static final int F0 = 14;
    /**
     * F1 is 39 although E1 is 37. J1 to P1 hold 0 to 6, and a1 through z1 and then A1 through E1
     * carry on from 7 to 37 without a gap. F1 leaves 38 unused before G1 = 40 and H1 = 41.
     */
    public static final int F1 = 39;
    public static final int F4 = 8;
    public static final int F6 = 13;
    public static final int F7 = 3;
    public static final int F8 = 2;
    public static final int F9 = 6;
    public static final int Fa = 58;
    /**
     * G through Z, the single upper-case-letter scalars declared here, hold 0 through 19 in
     * alphabetical order, and a0 = 20 and b0 = 21 are the next two values after Z = 19.
     */
    public static final int G = 0;
    public static final int G0 = 15;
    public static final int G1 = 40;
    public static final int G4 = 9;
    public static final int G6 = 14;
    public static final int G7 = 4;
    public static final int G9 = 7;
    public static final int Ga = 59;
    public static final int H = 1;
    public static final int H0 = 16;
    public static final int H1 = 41;
    public static final int H5 = 0;
    public static final int H6 = 15;
    public static final int H7 = 5;
    public static final int H8 = 0;
    public static final int H9 = 8;
    /**
     * Ha is 62 while Ga is 59, leaving 60 and 61 unused in the run that climbs by one from aa = 27
     * up to Qa = 71. Qa is the largest scalar in the class, so no constant here names a position
     * above 71.
     */
    public static final int Ha = 62;
    public static final int I = 2;
    public static final int I0 = 17;
    public static final int I3 = 0;
    public static final int I4 = 0;
    public static final int I5 = 1;
    public static final int I6 = 16;
    public static final int I7 = 6;
    public static final int I8 = 1;
    public static final int I9 = 9;
    public static final int Ia = 63;
    public static final int J = 3;
    public static final int J0 = 18;
    public static final int J1 = 0;
    public static final int J3 = 1;
    public static final int J4 = 1;
    public static final int J5 = 2;
    public static final int J6 = 17;
    public static final int J8 = 2;
    public static final int J9 = 10;
    public static final int Ja = 64;
    public static final int K = 4;
    public static final int K0 = 19;
    public static final int K1 = 1;
    public static final int K4 = 2;
    public static final int K5 = 3;
    public static final int K6 = 18;
    /**
     * K7 is 0 and L7 is 2, so 1 is skipped. From L7 the values rise by one through M7, N7 and
     * onward to Z7 = 16.
     */
    public static final int K7 = 0;
    public static final int K8 = 3;
    public static final int K9 = 11;
    public static final int Ka = 65;
    public static final int L = 5;
    public static final int L0 = 20;
    public static final int L1 = 2;
    public static final int L4 = 3;
    public static final int L5 = 4;
    public static final int L6 = 19;
    public static final int L7 = 2;
    public static final int L8 = 4;
    public static final int L9 = 12;
    public static final int La = 66;
    public static final int M = 6;
    public static final int M0 = 21;
    public static final int M1 = 3;
    public static final int M3 = 0;
    public static final int M4 = 4;
    public static final int M6 = 20;
    public static final int M7 = 3;
    public static final int M8 = 5;
    public static final int M9 = 13;
    public static final int Ma = 67;
    public static final int N = 7;
    public static final int N0 = 23;
    public static final int N1 = 4;
    public static final int N3 = 1;
    public static final int N4 = 5;
    public static final int N6 = 21;
    public static final int N7 = 4;
    public static final int N8 = 6;
    public static final int N9 = 14;
    public static final int Na = 68;
    public static final int O = 8;
    public static final int O1 = 5;
    public static final int O3 = 2;
    public static final int O4 = 6;
    public static final int O6 = 22;
    public static final int O7 = 5;
    public static final int O8 = 7;
    public static final int O9 = 15;
    public static final int Oa = 69;
    public static final int P = 9;
    public static final int P1 = 6;
    public static final int P3 = 3;
    public static final int P4 = 7;
    public static final int P6 = 23;
    public static final int P7 = 6;
    public static final int P8 = 8;
    public static final int P9 = 16;
    public static final int Pa = 70;
    public static final int Q = 10;
    /**
     * Q2 = 0 and R2 = 1 stand apart, and T2 to Z2 give 0 to 6. Separately, c2 through z2 take
     * every value from 0 to 23 exactly once, in name order.
     */
    public static final int Q2 = 0;
    public static final int Q4 = 8;
    public static final int Q6 = 24;
    public static final int Q7 = 7;
    public static final int Q8 = 9;
    public static final int Q9 = 17;
    public static final int Qa = 71;
    public static final int R = 11;
    public static final int R0 = 3;
    public static final int R1 = 0;
    public static final int R2 = 1;
    public static final int R4 = 9;
    public static final int R6 = 25;
    public static final int R7 = 8;
    public static final int R8 = 10;
    public static final int R9 = 18;
    public static final int S = 12;
    public static final int S1 = 1;
    public static final int S3 = 0;
    public static final int S6 = 26;
    public static final int S7 = 9;
    public static final int S8 = 11;
    public static final int S9 = 19;
    /**
     * Sa, Ta and Ua hold 0, 1 and 2. Xa, Ya, Za, ab, bb, cb, db and eb count from 0 to 7. The
     * names ending in a that run from aa = 27 up to Qa = 71 form a separate, higher sequence.
     */
    public static final int Sa = 0;
    public static final int T = 13;
    public static final int T1 = 2;
    public static final int T2 = 0;
    public static final int T3 = 1;
    public static final int T4 = 0;
    public static final int T6 = 27;
    public static final int T7 = 10;
    public static final int T8 = 12;
    public static final int T9 = 20;
    public static final int Ta = 1;
    public static final int U = 14;
    public static final int U0 = 0;
    public static final int U2 = 1;
    public static final int U3 = 2;
    public static final int U4 = 1;
    /**
     * T6 is 27 and U6 is 30, so 28 and 29 are skipped. The run starts at s6 = 0, climbs through t6
     * to z6 and A6 to T6, then resumes at U6 and ends at Y6 = 34.
     */
    public static final int U6 = 30;
    public static final int U7 = 11;
    public static final int U8 = 13;
    public static final int U9 = 21;
    public static final int Ua = 2;
    public static final int V = 15;
    public static final int V0 = 1;
    public static final int V1 = 0;
    public static final int V2 = 2;
    public static final int V3 = 3;
    public static final int V4 = 2;
    public static final int V6 = 31;
    public static final int V7 = 12;
    public static final int V8 = 14;
    public static final int V9 = 22;
    public static final int W = 16;
    /**
     * W0 is 3 while V0 is 1, so among U0 = 0, V0, W0 and X0 = 4 the value 2 does not appear.
     */
    public static final int W0 = 3;
    public static final int W1 = 1;
    public static final int W2 = 3;
    public static final int W3 = 4;
    public static final int W4 = 3;
    public static final int W5 = 0;
    public static final int W6 = 32;
    public static final int W7 = 13;
    public static final int W8 = 15;
    public static final int W9 = 23;
    public static final int X = 17;
    public static final int X0 = 4;
    public static final int X2 = 4;
    public static final int X3 = 5;
    public static final int X4 = 4;
    public static final int X5 = 1;
    public static final int X6 = 33;
    public static final int X7 = 14;
    public static final int X8 = 16;
    public static final int X9 = 24;
    public static final int Xa = 0;
    public static final int Y = 18;
    public static final int Y0 = 5;
    public static final int Y1 = 0;
    public static final int Y2 = 5;
    public static final int Y4 = 5;
    public static final int Y5 = 2;
    public static final int Y6 = 34;
    public static final int Y7 = 15;
    public static final int Y8 = 17;
    public static final int Y9 = 25;
    public static final int Ya = 1;
    public static final int Z = 19;
    public static final int Z0 = 6;
    public static final int Z1 = 1;
    public static final int Z2 = 6;
    public static final int Z3 = 0;
    public static final int Z4 = 6;
    public static final int Z5 = 3;
    public static final int Z7 = 16;
    public static final int Z8 = 18;
    public static final int Z9 = 26;
    public static final int Za = 2;
    public static final int a0 = 20;
    public static final int a1 = 7;
    public static final int a2 = 2;
    public static final int a3 = 7;
    public static final int a4 = 1;
    public static final int a5 = 7;
    public static final int a6 = 4;
    public static final int a8 = 17;
    public static final int a9 = 19;
    public static final int aa = 27;
    public static final int ab = 3;
    public static final int b0 = 21;
    public static final int b1 = 8;
    public static final int b3 = 8;
    public static final int b4 = 2;
    /**
     * b5 = 11 and c5 = 12 sit apart from e5 to n5. That group runs 0 to 4 and then 6 to 10,
     * because i5 is 4 and j5 is 6.
     */
    public static final int b5 = 11;
    public static final int b8 = 18;
    public static final int b9 = 20;
    public static final int ba = 28;
    public static final int bb = 4;
    public static final int c1 = 9;
    public static final int c2 = 0;
    public static final int c3 = 9;
    public static final int c4 = 3;
    public static final int c5 = 12;
    public static final int c6 = 0;
    public static final int c8 = 19;
    public static final int c9 = 21;
    public static final int ca = 29;
    public static final int cb = 5;
    public static final int d0 = 1;
    public static final int d1 = 10;
    public static final int d2 = 1;
    public static final int d3 = 10;
    public static final int d4 = 4;
    public static final int d6 = 1;
    public static final int d8 = 20;
    public static final int d9 = 22;
    public static final int da = 30;
    public static final int db = 6;
    public static final int e0 = 2;
    public static final int e1 = 11;
    public static final int e2 = 2;
    public static final int e3 = 11;
    public static final int e4 = 5;
    public static final int e5 = 0;
    public static final int e6 = 2;
    public static final int e8 = 21;
    public static final int e9 = 23;
    public static final int ea = 31;
    public static final int eb = 7;
    public static final int f0 = 3;
    public static final int f1 = 12;
    public static final int f2 = 3;
    public static final int f3 = 12;
    public static final int f4 = 6;
    public static final int f5 = 1;
    public static final int f6 = 3;
    public static final int f7 = 0;
    public static final int f8 = 22;
    public static final int f9 = 24;
    public static final int fa = 32;
    public static final int g0 = 4;
    public static final int g1 = 13;
    public static final int g2 = 4;
    /**
     * S3 through X3 run 0 to 5, and a3 through f3 run 7 to 12. g3 is 15 and h3 is 16, so 13 and 14
     * are skipped between f3 and g3.
     */
    public static final int g3 = 15;
    public static final int g4 = 7;
    public static final int g5 = 2;
    public static final int g6 = 4;
    public static final int g8 = 23;
    public static final int g9 = 25;
    public static final int ga = 33;
    public static final int h0 = 5;
    public static final int h1 = 14;
    public static final int h2 = 5;
    public static final int h3 = 16;
    public static final int h4 = 8;
    public static final int h5 = 3;
    public static final int h6 = 5;
    public static final int h7 = 0;
    public static final int h8 = 24;
    public static final int h9 = 26;
    public static final int ha = 34;
    public static final int i0 = 6;
    public static final int i1 = 15;
    public static final int i2 = 6;
    public static final int i4 = 9;
    public static final int i5 = 4;
    public static final int i6 = 6;
    public static final int i7 = 1;
    public static final int ia = 35;
    public static final int j0 = 7;
    public static final int j1 = 16;
    public static final int j2 = 7;
    public static final int j3 = 0;
    public static final int j4 = 10;
    public static final int j5 = 6;
    public static final int j6 = 7;
    public static final int j9 = 0;
    public static final int ja = 36;
    public static final int k0 = 8;
    public static final int k1 = 17;
    public static final int k2 = 8;
    public static final int k4 = 11;
    public static final int k5 = 7;
    public static final int k6 = 8;
    public static final int k8 = 0;
    public static final int k9 = 1;
    public static final int ka = 37;
    public static final int l = 0;
    public static final int l1 = 18;
    public static final int l2 = 9;
    public static final int l3 = 0;
    public static final int l4 = 12;
    public static final int l5 = 8;
    public static final int l6 = 9;
    public static final int l8 = 1;
    public static final int l9 = 2;
    public static final int la = 38;
    public static final int m = 1;
    public static final int m1 = 19;
    public static final int m2 = 10;
    public static final int m3 = 1;
    public static final int m4 = 13;
    public static final int m5 = 9;
    public static final int m6 = 10;
    public static final int m7 = 0;
    public static final int m8 = 2;
    public static final int m9 = 3;
    public static final int ma = 39;
    public static final int n = 2;
    public static final int n0 = 0;
    public static final int n1 = 20;
    public static final int n2 = 11;
    public static final int n4 = 14;
    public static final int n5 = 10;
    public static final int n6 = 11;
    public static final int n8 = 3;
    public static final int n9 = 4;
    public static final int na = 40;
    public static final int o = 3;
    public static final int o0 = 1;
    public static final int o1 = 21;
    public static final int o2 = 12;
    public static final int o4 = 15;
    public static final int o6 = 12;
    public static final int o7 = 0;
    public static final int o8 = 4;
    public static final int o9 = 5;
    public static final int oa = 41;
    public static final int p = 4;
    public static final int p0 = 2;
    public static final int p1 = 22;
    public static final int p2 = 13;
    public static final int p4 = 16;
    public static final int p6 = 13;
    public static final int p8 = 5;
    public static final int p9 = 6;
    public static final int pa = 42;
    public static final int q = 5;
    public static final int q1 = 23;
    public static final int q2 = 14;
    public static final int q3 = 0;
    /**
     * q4 jumps to 19 after p4 = 16. From a4 = 1 the values rise by one up to p4, and then q4, r4 =
     * 20 and s4 = 21 resume after the gap at 17 and 18.
     */
    public static final int q4 = 19;
    public static final int q8 = 6;
    public static final int q9 = 7;
    public static final int qa = 43;
    public static final int r = 6;
    public static final int r0 = 0;
    public static final int r1 = 24;
    public static final int r2 = 15;
    public static final int r3 = 1;
    public static final int r4 = 20;
    public static final int r5 = 0;
    public static final int r8 = 7;
    public static final int r9 = 8;
    public static final int ra = 44;
    public static final int s = 7;
    public static final int s0 = 1;
    public static final int s1 = 25;
    public static final int s2 = 16;
    public static final int s3 = 2;
    public static final int s4 = 21;
    public static final int s5 = 1;
    public static final int s6 = 0;
    public static final int s7 = 0;
    public static final int s8 = 8;
    public static final int s9 = 9;
    public static final int sa = 45;
    public static final int t = 8;
    public static final int t0 = 2;
    public static final int t1 = 26;
    public static final int t2 = 17;
    public static final int t6 = 1;
    public static final int t7 = 1;
    public static final int t8 = 9;
    public static final int t9 = 10;
    public static final int ta = 46;
    public static final int u0 = 3;
    public static final int u1 = 27;
    public static final int u2 = 18;
    public static final int u4 = 0;
    public static final int u5 = 0;
    public static final int u6 = 2;
    public static final int u7 = 2;
    /**
     * t9 is 10, u9 is 12 and v9 is 14. After the one-step run from j9 = 0 to t9 = 10, the values
     * therefore skip 11 and 13.
     */
    public static final int u9 = 12;
    public static final int ua = 47;
    public static final int v0 = 4;
    public static final int v1 = 28;
    public static final int v2 = 19;
    public static final int v4 = 1;
    public static final int v5 = 1;
    public static final int v6 = 3;
    public static final int v7 = 3;
    public static final int v9 = 14;
    public static final int va = 48;
    public static final int w = 0;
    public static final int w0 = 5;
    public static final int w1 = 29;
    public static final int w2 = 20;
    public static final int w4 = 2;
    public static final int w6 = 4;
    public static final int w7 = 4;
    public static final int wa = 49;
    public static final int x = 1;
    public static final int x0 = 6;
    public static final int x1 = 30;
    public static final int x2 = 21;
    public static final int x4 = 3;
    public static final int x6 = 5;
    public static final int x7 = 5;
    public static final int x9 = 0;
    public static final int xa = 50;
    public static final int y = 2;
    public static final int y0 = 7;
    public static final int y1 = 31;
    public static final int y2 = 22;
    public static final int y5 = 0;
    public static final int y6 = 6;
    public static final int y7 = 6;
    public static final int ya = 51;
    public static final int z0 = 8;
    public static final int z1 = 32;
    public static final int z2 = 23;
    public static final int z4 = 1;
    public static final int z5 = 1;
    public static final int z6 = 7;
    public static final int z7 = 7;
    public static final int z9 = 0;
    public static final int za = 52;
    /**
     * Holds 29 entries, so indices 0 to 28 are valid and any larger index throws
     * ArrayIndexOutOfBoundsException. Like every array here, a is final only as a reference, and
     * its elements can still be assigned. Since all readers share this single object, any write
     * would be visible to all of them, so the contents must be treated as read-only.
     */
    public static final int[] a = new int[]{2130968656, 2130968665, 2130968666, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997, 2130968998, 2130969039, 2130969064, 2130969065, 2130969108, 2130969248, 2130969256,
            2130969262, 2130969263, 2130969267, 2130969286, 2130969309, 2130969449, 2130969651, 2130969728, 2130969741,
            2130969742, 2130969909, 2130969913, 2130970049, 2130970063};
    /**
     * A single entry, so only index 0 is valid. Its value also opens G3, K2 and r6.
     */
    public static final int[] b = new int[]{16842931};
    /**
     * Its one value, 16843071, also appears inside Q0, F2, G2, I2, y9 and Wa. Because each array
     * is ascending, it always sits before any upper-band entry there.
     */
    public static final int[] c = new int[]{16843071};
    /**
     * Empty: its length is 0, so a loop over it runs no times and any index access throws. d and z
     * are each built from their own new int[0], so they are distinct objects; d == z is false even
     * though both have length 0.
     */
    public static final int[] d = new int[0];
    /**
     * Six entries. Its first two values and its last one equal the first two and the last of a,
     * but e[2] is 2130968893 where a[2] is 2130968666. Positions therefore line up with a only at
     * 0 and 1, and e's last value sits at index 5 against index 28 in a.
     */
    public static final int[] e = new int[]{2130968656, 2130968665, 2130968893, 2130969248, 2130969913, 2130970063};
    public static final int[] f = new int[]{2130969142, 2130969292};
    /**
     * Eight entries: one lower-band value at index 0, then seven upper-band values at indices 1 to
     * 7.
     */
    public static final int[] g = new int[]{16842994, 2130968737, 2130968740, 2130969437, 2130969438, 2130969646,
            2130969836, 2130969844};
    /**
     * Holds exactly the same six values, in the same order, as w8. They remain two separate
     * objects, so an element written into one would leave the other unchanged.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two entries. Its second value, 16843161, is the first value of j and the only value of x8.
     */
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries: three lower-band values at indices 0 to 2 and six upper-band values at indices
     * 3 to 8.
     */
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130969108, 2130969143, 2130969426,
            2130969427, 2130969428, 2130969890};
    public static final int[] u = new int[]{2130969881, 2130969882, 2130969886, 2130969887};
    public static final int[] v = new int[]{2130969421, 2130969422, 2130969423};
    public static final int[] z = new int[0];
    public static final int[] A = new int[]{16843033, 2130969869, 2130970046, 2130970047};
    public static final int[] B = new int[]{16843074, 2130970040, 2130970041, 2130970042};
    /**
     * C and D both begin with 16842804, as do T0, p7, q7, Ra, Wa and B5. Since each array is
     * ascending, that value sits at index 0 in all of them.
     */
    public static final int[] C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] D = new int[]{16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097, 2130969113,
            2130969185, 2130969223, 2130969232, 2130969336, 2130969430, 2130969957, 2130970013};
    /**
     * Has 127 entries, indices 0 to 126, which is more than the largest scalar in the class (Qa =
     * 71) can reach. Indices 72 to 126 therefore have no named constant here. The first two values
     * are lower-band and the remaining 125 are upper-band.
     */
    public static final int[] E = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625, 2130968648, 2130968704, 2130968729,
            2130968730, 2130968731, 2130968732, 2130968733, 2130968742, 2130968743, 2130968835, 2130968846, 2130968906,
            2130968907, 2130968908, 2130968910, 2130968911, 2130968912, 2130968913, 2130968938, 2130968940, 2130968962,
            2130969008, 2130969061, 2130969062, 2130969063, 2130969070, 2130969075, 2130969101, 2130969102, 2130969105,
            2130969106, 2130969107, 2130969262, 2130969280, 2130969433, 2130969434, 2130969435, 2130969436, 2130969439,
            2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969679,
            2130969680, 2130969681, 2130969727, 2130969729, 2130969750, 2130969752, 2130969753, 2130969754, 2130969798,
            2130969802, 2130969803, 2130969804, 2130969854, 2130969855, 2130969920, 2130969980, 2130969982, 2130969983,
            2130969984, 2130969986, 2130969987, 2130969988, 2130969989, 2130970001, 2130970002, 2130970067, 2130970068,
            2130970071, 2130970072, 2130970135, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156,
            2130970157, 2130970158, 2130970159, 2130970160};
    /**
     * Twenty-two entries, indices 0 to 21, all upper-band.
     */
    public static final int[] F = new int[]{2130968657, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
            2130969264, 2130969265, 2130969534, 2130969658, 2130969660, 2130970132, 2130970133};
    /**
     * Nine entries, indices 0 to 8: one lower-band value first, then eight upper-band ones.
     */
    public static final int[] c0 = new int[]{16843065, 2130969253, 2130969287, 2130969548, 2130969825, 2130969827,
            2130970080, 2130970083, 2130970088};
    /**
     * Seventeen entries, all upper-band. The consecutive values 2130969161 to 2130969167 fill
     * indices 3 to 9.
     */
    public static final int[] l0 = new int[]{2130968621, 2130968667, 2130969108, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969257, 2130969543, 2130969650, 2130969672, 2130969674,
            2130969675, 2130969764};
    public static final int[] m0 = new int[]{16843072, 2130968983, 2130969303};
    /**
     * Twenty-four entries. It and D7 start with the same five values, 16843039, 16843040,
     * 16843840, 2130968667 and 2130968690. At index 5 they diverge: here the value is 2130968691,
     * in D7 it is 2130969010.
     */
    public static final int[] q0 = new int[]{16843039, 16843040, 16843840, 2130968667, 2130968690, 2130968691,
            2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969241, 2130969476,
            2130969477, 2130969478, 2130969672, 2130969674, 2130969675, 2130969678, 2130969809, 2130969817, 2130969821};
    /**
     * A single entry, so only index 0 applies.
     */
    public static final int[] O0 = new int[]{2130968628};
    public static final int[] P0 = new int[]{2130969749, 2130969820};
    /**
     * Thirteen entries. The values 2130968999, 2130969000, 2130969002, 2130969003 and 2130969005
     * also appear in C7, which additionally holds 2130969001 and 2130969004. Shared values
     * therefore sit at different indices: 2130969002 is at index 10 here but at index 3 in C7.
     */
    public static final int[] Q0 = new int[]{16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968764,
            2130968765, 2130968768, 2130968999, 2130969000, 2130969002, 2130969003, 2130969005};
    public static final int[] S0 = new int[]{16843016, 2130968832, 2130968833, 2130968834};
    /**
     * Forty-two entries, indices 0 to 41: seven lower-band values come first, followed by 35
     * upper-band ones.
     */
    public static final int[] T0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968838, 2130968839, 2130968843, 2130968844, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852,
            2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968862, 2130968863, 2130968864, 2130968866,
            2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969128, 2130969254,
            2130969268, 2130969272, 2130969769, 2130969809, 2130969817, 2130969832, 2130970003, 2130970019};
    /**
     * Seven entries. 2130969806 and 2130969846 also appear in t4, at indices 4 and 6 here but at 2
     * and 3 there.
     */
    public static final int[] I1 = new int[]{2130968837, 2130968858, 2130968859, 2130968860, 2130969806, 2130969845,
            2130969846};
    public static final int[] Q1 = new int[]{2130969288, 2130969290, 2130969291};
    public static final int[] U1 = new int[]{2130968882, 2130968885};
    public static final int[] X1 = new int[]{2130968883, 2130969514, 2130969807};
    /**
     * Twenty-four entries, indices 0 to 23, all upper-band. Its value 2130970049 is also held by a
     * and by Va.
     */
    public static final int[] b2 = new int[]{2130968897, 2130968898, 2130968899, 2130969006, 2130969145, 2130969146,
            2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969160, 2130969234, 2130969538,
            2130969792, 2130969794, 2130969891, 2130970049, 2130970051, 2130970052, 2130970059, 2130970062, 2130970066};
    public static final int[] A2 = new int[]{2130969351, 2130969352};
    /**
     * Five entries: three lower-band values (16843173, 16843551, 16844359) and then two upper-band
     * ones. 16843173 also opens w3 and appears inside V5.
     */
    public static final int[] D2 = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969332};
    public static final int[] E2 = new int[]{16843015, 2130968734, 2130968745, 2130968746};
    /**
     * Opens with 16842948, which also opens G2, E3 and k7 and is the only entry of kb. F2 and I2
     * share most of their values but are not equal. F2 holds 2130969371 and 2130969394, which I2
     * lacks, so the same value can sit at different indices in the two arrays.
     */
    public static final int[] F2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968831, 2130968988, 2130968989, 2130969088,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969244, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
            2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
            2130969410, 2130969411, 2130969414, 2130969425, 2130969598, 2130969599, 2130969687, 2130969712, 2130969720,
            2130969744, 2130969745, 2130969746, 2130970091, 2130970093, 2130970095, 2130970142};
    /**
     * Starts with the same value as F2, but the two diverge at index 1, where this array holds
     * 16842965 and F2 holds 16842960.
     */
    public static final int[] G2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686,
            2130968687, 2130968831, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968985, 2130968988,
            2130968989, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969244, 2130969344, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969419, 2130969425};
    public static final int[] H2 = new int[]{2130968991, 2130969719};
    /**
     * Holds 16843189 and 16843190, which F2 and G2 lack. These two values push 16843551 to index
     * 15 here, against index 13 in F2.
     */
    public static final int[] I2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968831, 2130968984,
            2130968988, 2130968989, 2130969059, 2130969088, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969244, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969425, 2130969598, 2130969599, 2130969687,
            2130969712, 2130969720, 2130969746, 2130970093, 2130970095};
    public static final int[] J2 = new int[]{2130969331, 2130969889};
    public static final int[] K2 = new int[]{16842931, 2130969348, 2130969349, 2130969350, 2130969399, 2130969412,
            2130969413};
    /**
     * Eleven entries. The values 2130969033 to 2130969038 are consecutive at indices 1 to 6, and
     * 2130969039 is skipped before 2130969040 at index 7.
     */
    public static final int[] L2 = new int[]{2130968646, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037,
            2130969038, 2130969040, 2130969041, 2130969042, 2130969545};
    public static final int[] M2 = new int[]{2130968644, 2130968645, 2130968684, 2130968905, 2130969093, 2130969240,
            2130969853, 2130970025};
    /**
     * Its only value, 2130969108, also occurs in a, k, l0, O2, S2, Y3, b6, r6, p7 and j8. Its
     * index differs between those arrays, for example index 12 in a and index 3 in k.
     */
    public static final int[] N2 = new int[]{2130969108};
    public static final int[] O2 = new int[]{2130968896, 2130969108, 2130969153, 2130969154, 2130969254, 2130969832,
            2130969837};
    public static final int[] P2 = new int[]{2130968688, 2130968689};
    public static final int[] S2 = new int[]{16842766, 2130968667, 2130968668, 2130968703, 2130969108, 2130969128,
            2130969168, 2130969169, 2130969254, 2130969266, 2130969536, 2130969735, 2130969769, 2130969809, 2130969817,
            2130969832, 2130970127};
    /**
     * Its one value is also the first of P2's two entries.
     */
    public static final int[] i3 = new int[]{2130968688};
    public static final int[] k3 = new int[]{2130969320, 2130969431};
    public static final int[] n3 = new int[]{2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230};
    public static final int[] o3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969222, 2130969231,
            2130969232, 2130969233, 2130970100};
    public static final int[] p3 = new int[]{16843017, 16843264, 2130969236};
    public static final int[] t3 = new int[]{16842755, 16842960, 16842961};
    /**
     * Equals t3 with its middle value 16842960 removed, so 16842961 is at index 1 here and at
     * index 2 in t3.
     */
    public static final int[] u3 = new int[]{16842755, 16842961};
    public static final int[] v3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] w3 = new int[]{16843173, 16844052};
    public static final int[] x3 = new int[]{2130968631, 2130968700, 2130968722, 2130969007, 2130969030, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969669, 2130969772, 2130969778, 2130969789, 2130970144};
    /**
     * All seven of its values also appear in q0, in the same relative order, at q0 indices 14 to
     * 20.
     */
    public static final int[] y3 = new int[]{2130969476, 2130969477, 2130969478, 2130969672, 2130969674, 2130969675,
            2130969678};
    public static final int[] z3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969032, 2130969239, 2130969598, 2130969600,
            2130970091, 2130970093, 2130970095};
    public static final int[] A3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969032, 2130969239, 2130969598, 2130969600, 2130970093, 2130970095,
            2130970146, 2130970147, 2130970148, 2130970149, 2130970150};
    public static final int[] B3 = new int[]{2130969032, 2130969088, 2130969239, 2130969329, 2130969600, 2130969687,
            2130969689, 2130969690, 2130969691, 2130969692, 2130969847, 2130970093};
    /**
     * A3 and C3 both have 21 entries and agree on their first 16. From index 16 they differ: A3
     * holds 2130970146 through 2130970150, while C3 holds 2130970145 through 2130970149. So at
     * index 16, A3 gives 2130970146 and C3 gives 2130970145.
     */
    public static final int[] C3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969032, 2130969239, 2130969598, 2130969600, 2130970093, 2130970095,
            2130970145, 2130970146, 2130970147, 2130970148, 2130970149};
    public static final int[] D3 = new int[]{2130969239, 2130969600, 2130969601, 2130969602, 2130969661, 2130969663,
            2130969664, 2130970097, 2130970098, 2130970099, 2130970139, 2130970140, 2130970141};
    /**
     * Shares a long upper-band run with F2, starting at 2130969353, but skips 2130969387, which F2
     * holds. Values after that point fall at different offsets in the two arrays.
     */
    public static final int[] E3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968685, 2130968686, 2130968687, 2130968831, 2130968988, 2130968989, 2130969244,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969388, 2130969389,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
            2130969414, 2130969425, 2130969535, 2130969540, 2130969547, 2130969551};
    /**
     * Its first value, 16842927, is also the first value of Va.
     */
    public static final int[] F3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969065, 2130969073,
            2130969541, 2130969831};
    public static final int[] G3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] H3 = new int[]{2130969285, 2130969289};
    public static final int[] K3 = new int[]{16843436, 16843437};
    public static final int[] L3 = new int[]{2130968660, 2130968661, 2130968662, 2130968663};
    public static final int[] Q3 = new int[]{2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491};
    public static final int[] R3 = new int[]{16843296, 16843916, 2130969840, 2130969841, 2130969842, 2130969843};
    public static final int[] Y3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667,
            2130968668, 2130969016, 2130969108, 2130969267, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274,
            2130969769, 2130969809, 2130969817, 2130969901, 2130969902, 2130970064};
    public static final int[] t4 = new int[]{16842766, 2130968836, 2130969806, 2130969846};
    public static final int[] y4 = new int[]{16843277, 2130969047, 2130969048, 2130969049, 2130969050, 2130969656,
            2130969751, 2130970162, 2130970163, 2130970164};
    /**
     * Its first four values, 16843191 to 16843194, are the same as indices 1 to 4 of Y3.
     */
    public static final int[] H4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969301, 2130969313,
            2130969314, 2130969321, 2130969322, 2130969326};
    public static final int[] S4 = new int[]{16843237, 2130968761, 2130968838, 2130968840, 2130968841, 2130968842,
            2130968843, 2130969769, 2130969809, 2130969817, 2130969883, 2130969901, 2130969902};
    public static final int[] d5 = new int[]{16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968745,
            2130968830, 2130968845, 2130969131, 2130969138, 2130970129};
    public static final int[] o5 = new int[]{2130969884, 2130969885};
    public static final int[] p5 = new int[]{2130969066, 2130969071, 2130969072, 2130969074, 2130969337};
    /**
     * Both of its values, 2130968745 and 2130970129, also appear in d5, and the second one is the
     * only entry of A8.
     */
    public static final int[] q5 = new int[]{2130968745, 2130970129};
    public static final int[] t5 = new int[]{2130969809, 2130969817};
    public static final int[] w5 = new int[]{2130970028, 2130970029, 2130970030, 2130970084, 2130970085, 2130970086};
    /**
     * x5 and B5 end with the same two values, 16844159 and 2130969430, but differ at index 0.
     */
    public static final int[] x5 = new int[]{16843958, 16844159, 2130969430};
    public static final int[] B5 = new int[]{16842804, 16844159, 2130969430};
    public static final int[] F5 = new int[]{2130968884, 2130969330};
    public static final int[] G5 = new int[]{2130969450, 2130969452, 2130969650, 2130969910, 2130970050};
    /**
     * Six entries, all lower-band, with no upper-band values at all.
     */
    public static final int[] M5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] N5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630,
            2130968992, 2130969273, 2130969274, 2130969659, 2130969826, 2130970074};
    public static final int[] O5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969733, 2130969903};
    public static final int[] P5 = new int[]{2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557};
    public static final int[] Q5 = new int[]{2130968634, 2130968637, 2130969088, 2130969597, 2130969599, 2130969687,
            2130969744, 2130969745, 2130969746, 2130970093};
    public static final int[] R5 = new int[]{2130969662, 2130969665};
    public static final int[] S5 = new int[]{2130968641, 2130969031, 2130969344, 2130969558, 2130969598, 2130969833};
    public static final int[] T5 = new int[]{2130969051, 2130969345};
    public static final int[] U5 = new int[]{2130969953, 2130969954, 2130969955};
    public static final int[] V5 = new int[]{16843093, 16843097, 16843173, 2130969475, 2130969809};
    public static final int[] b6 = new int[]{2130968667, 2130969108, 2130969299, 2130969300, 2130969305, 2130969306,
            2130969310, 2130969311, 2130969312, 2130969324, 2130969325, 2130969326, 2130969335, 2130969542};
    public static final int[] q6 = new int[]{2130969247, 2130969308, 2130969544, 2130969672, 2130969678};
    /**
     * Thirty-five entries, indices 0 to 34: four lower-band values followed by 31 upper-band ones.
     */
    public static final int[] r6 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968706, 2130969071,
            2130969072, 2130969099, 2130969108, 2130969247, 2130969300, 2130969302, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969323, 2130969326, 2130969327, 2130969542, 2130969809, 2130969817, 2130969904, 2130969905, 2130969906,
            2130969907, 2130970075};
    public static final int[] Z6 = new int[]{2130968881, 2130969951};
    public static final int[] a7 = new int[]{2130968647, 2130969085, 2130969086, 2130969087, 2130969429, 2130969531,
            2130969539, 2130969603, 2130969654, 2130969667, 2130969770, 2130969864, 2130969865, 2130969866, 2130969867,
            2130969868, 2130970076, 2130970077, 2130970078};
    public static final int[] b7 = new int[]{16843126, 16843465, 2130969668};
    public static final int[] c7 = new int[]{2130969880};
    public static final int[] d7 = new int[]{16842972, 16843551, 2130969387, 2130969598, 2130970142};
    public static final int[] e7 = new int[]{2130969514};
    public static final int[] g7 = new int[]{2130969549, 2130970131};
    public static final int[] j7 = new int[]{2130969671, 2130969677};
    public static final int[] k7 = new int[]{16842948, 16842987, 16842993, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969346, 2130969768, 2130969852, 2130969870};
    public static final int[] l7 = new int[]{2130969294};
    public static final int[] n7 = new int[]{2130968695};
    public static final int[] p7 = new int[]{16842804, 16843087, 16843088, 2130969052, 2130969055, 2130969108,
            2130969235, 2130969255, 2130969650, 2130969901, 2130969902, 2130970048};
    public static final int[] q7 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968635, 2130968636, 2130968649, 2130968886, 2130968981, 2130969054, 2130969242, 2130969247, 2130969255,
            2130969275, 2130969343, 2130969747, 2130969748, 2130969795, 2130969796, 2130969797, 2130969908, 2130969917,
            2130970128, 2130970143};
    /**
     * Ten entries running from 2130969011 to 2130969021 with 2130969016 absent. Index k therefore
     * holds 2130969011 + k for k up to 4, and 2130969012 + k from index 5 onward.
     */
    public static final int[] r7 = new int[]{2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017,
            2130969018, 2130969019, 2130969020, 2130969021};
    public static final int[] C7 = new int[]{2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969809, 2130969817, 2130969901, 2130969902};
    public static final int[] D7 = new int[]{16843039, 16843040, 16843840, 2130968667, 2130968690, 2130969010,
            2130969809, 2130969817};
    /**
     * Twenty-five entries, indices 0 to 24: five lower-band values, then 20 upper-band ones.
     */
    public static final int[] J7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969245,
            2130969246, 2130969333, 2130969334, 2130969550, 2130970026, 2130970027, 2130970031, 2130970032, 2130970033,
            2130970037, 2130970038, 2130970039, 2130970043, 2130970044, 2130970045, 2130970080, 2130970081, 2130970082,
            2130970087};
    public static final int[] i8 = new int[]{2130969849, 2130969850, 2130969851};
    public static final int[] j8 = new int[]{16843039, 2130968613, 2130968638, 2130968664, 2130968667, 2130968668,
            2130969108, 2130969532, 2130969809, 2130969817};
    public static final int[] u8 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969728};
    public static final int[] v8 = new int[]{16842960, 2130968990};
    /**
     * Identical in length and values to h, holding six lower-band ids, so h[k] and w8[k] give the
     * same number for every k from 0 to 5.
     */
    public static final int[] w8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] x8 = new int[]{16843161};
    public static final int[] y8 = new int[]{2130969056};
    public static final int[] z8 = new int[]{16843044, 16843045, 16843074, 2130969835, 2130969863, 2130969918,
            2130969919, 2130969921, 2130970034, 2130970035, 2130970036, 2130970079, 2130970089, 2130970090};
    public static final int[] A8 = new int[]{2130970129};
    public static final int[] C8 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries running upward from 2130969922 with 2130969944 and 2130969947 absent.
     * Index therefore differs from value minus 2130969922 once past a gap. For example, 2130969945
     * minus 2130969922 is 23, yet that value sits at index 22, and 2130969950 sits at index 26.
     */
    public static final int[] G8 = new int[]{2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927,
            2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936,
            2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969945, 2130969946,
            2130969948, 2130969949, 2130969950};
    public static final int[] i9 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969223, 2130969232, 2130969957, 2130970013};
    public static final int[] w9 = new int[]{2130970008};
    /**
     * Seventy-two entries, indices 0 to 71, the same span that the scalars reach, since the
     * largest of them is Qa = 71.
     */
    public static final int[] y9 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969144, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969258, 2130969259, 2130969260, 2130969261, 2130969682, 2130969683, 2130969684,
            2130969685, 2130969686, 2130969716, 2130969717, 2130969718, 2130969730, 2130969731, 2130969732, 2130969809,
            2130969817, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969914,
            2130969915, 2130969916};
    public static final int[] Ra = new int[]{16842804, 2130969126, 2130969127};
    /**
     * Thirty entries. Its run 2130968993 to 2130968998 also appears in a, where it occupies
     * indices 3 to 8; here the same run is at indices 5 to 10.
     */
    public static final int[] Va = new int[]{16842927, 16843072, 2130968735, 2130968894, 2130968895, 2130968993,
            2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969449, 2130969451, 2130969533, 2130969542,
            2130969648, 2130969649, 2130969728, 2130969909, 2130969911, 2130969912, 2130970049, 2130970053, 2130970054,
            2130970055, 2130970056, 2130970057, 2130970058, 2130970060, 2130970061};
    public static final int[] Wa = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968667};
    /**
     * Its eleven lower-band values equal z3's indices 1 to 11, so z3[k + 1] == fb[k] for k from 0
     * to 10. Its last value, 2130970091, sits at index 11.
     */
    public static final int[] fb = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130970091};
    public static final int[] gb = new int[]{16842960, 2130968655, 2130968986, 2130968987, 2130969103, 2130969345,
            2130969595, 2130969687, 2130969871, 2130970092, 2130970094};
    /**
     * Its first value, 2130968990, is also the second and last value of v8.
     */
    public static final int[] hb = new int[]{2130968990, 2130969760, 2130969761, 2130969762, 2130969763};
    public static final int[] ib = new int[]{16842752, 16842970, 2130969673, 2130969676, 2130970024};
    public static final int[] jb = new int[]{16842964, 2130968667, 2130968668};
    public static final int[] kb = new int[]{16842948};
    /**
     * The last array created when the class is initialized. Its three values are all lower-band,
     * and 16842960 also appears in i, t3, M5, N5, v8 and gb.
     */
    public static final int[] lb = new int[]{16842960, 16842994, 16842995};
}
