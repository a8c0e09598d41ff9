/*
 * Holds the lanes that BitsliceRound and BitsliceRound2 read and write, each a long whose 64 bits
 * are separate positions worked on side by side. A pass is given one BitState and updates its
 * fields in place, so its results stay on the object for the caller to read, and one object can go
 * through both passes in turn. Every field starts at Java's default of zero until it is set.
 */
package unnamed;

/**
 * The state shared by BitsliceRound and BitsliceRound2. Each field is a lane of 64 bit positions;
 * the passes update the fields in place.
 */
final class BitState {

  // Lanes of BitsliceRound.
  long lane0, lane1, lane2, lane3, lane5, lane6, lane7, lane8, lane9, lane10;
  /**
   * The lane numbers are not contiguous; BitsliceTest finds lanes by reflection over every
   * non-static field, so any field added here is also randomized and compared there.
   */
  long lane11, lane13, lane14, lane15, lane17, lane18, lane19, lane20, lane21, lane22;
  long lane23, lane24, lane25, lane26, lane27, lane28, lane29, lane30, lane31, lane32;
  long lane33, lane34, lane35, lane36, lane37, lane38, lane39, lane40, lane41, lane42;
  long lane43, lane44, lane45, lane47, lane48, lane49, lane50, lane51, lane52, lane53;
  long lane54, lane56, lane57, lane58, lane59, lane60, lane61, lane62, lane63, lane64;
  long lane65, lane66, lane67, lane68, lane69, lane70, lane71, lane72, lane73, lane74;
  long lane75, lane76, lane77, lane78, lane79, lane80, lane81, lane82, lane83, lane84;
  long lane85, lane86, lane87, lane88, lane89, lane90, lane91, lane92, lane93, lane94;
  long lane95, lane96, lane97, lane98, lane99, lane100, lane101, lane102, lane103, lane104;
  long lane105, lane106, lane107, lane108, lane109, lane110, lane111, lane112, lane113, lane114;
  long lane115, lane116, lane117, lane118, lane119, lane120, lane121, lane122, lane123, lane124;
  long lane125, lane126, lane127, lane128, lane129, lane130, lane131, lane132, lane133, lane134;
  long lane135, lane136, lane137, lane138, lane139, lane140, lane141, lane142, lane143, lane144;
  long lane145, lane146, lane147, lane148, lane149, lane150, lane151, lane152, lane153, lane154;
  long lane155, lane156, lane157, lane158, lane159, lane160, lane161, lane162, lane163, lane164;

  // Lanes of BitsliceRound2.
  long $, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O;
  /**
   * These names are used as they stand; the two groups are separate fields, so neither pass's
   * lanes alias the other's.
   */
  long P, Q, R, S, T, U, V, W, X, Y, Z, ___3, a, aA, aB, aC;
  long aD, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT;
  long aU, aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj;
  long ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az;
  long b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO;
  long bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be;
  long bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu;
  long bv, bw, bx, by, bz, c, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj;
  long ck, cl, cm, cn, d, e, f, g, h, i, j, k, l, m, n, o;
  long p, q, r, s, t, u, v, w, x, y, z;
}
