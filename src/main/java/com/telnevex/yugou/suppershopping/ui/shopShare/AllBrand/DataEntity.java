/*
 * Groups brands into 26 lists, one per uppercase letter A to Z, and each list has a getter and
 * setter that pass the reference through unchanged. A field stays null until its setter is called,
 * so a caller reading a letter that has no brands must handle null as well as an empty list.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare.AllBrand;

import java.util.List;

/**
 * Just properties
 */
public class DataEntity {
	/**
	 * Fields A to P are private and reachable only through their accessors.
	 */
	private List<Brand> A;
	private List<Brand> B;
	private List<Brand> C;
	private List<Brand> D;
	private List<Brand> E;
	private List<Brand> F;
	private List<Brand> G;
	private List<Brand> H;
	private List<Brand> I;
	private List<Brand> J;
	private List<Brand> K;
	private List<Brand> L;
	private List<Brand> M;
	private List<Brand> N;
	private List<Brand> O;
	private List<Brand> P;

	/**
	 * Fields Q to Z have package access, so other classes in this package can read or replace them
	 * directly without the setters. Both routes change the same field.
	 */
	List<Brand> Q;
	List<Brand> R;
	List<Brand> S;
	List<Brand> T;
	List<Brand> U;
	List<Brand> V;
	List<Brand> W;
	List<Brand> X;
	List<Brand> Y;
	List<Brand> Z;

	/**
	 * Returns the stored list itself, so adding to or removing from it changes what every later
	 * getA call sees. The same holds for every other letter.
	 */
	public List<Brand> getA() {
		return A;
	}

	/**
	 * Stores the given reference without copying it, so passing null clears the letter.
	 */
	public void setA(List<Brand> a) {
		A = a;
	}

	public List<Brand> getB() {
		return B;
	}

	public void setB(List<Brand> b) {
		B = b;
	}

	public List<Brand> getC() {
		return C;
	}

	public void setC(List<Brand> c) {
		C = c;
	}

	public List<Brand> getD() {
		return D;
	}

	public void setD(List<Brand> d) {
		D = d;
	}

	public List<Brand> getE() {
		return E;
	}

	public void setE(List<Brand> e) {
		E = e;
	}

	public List<Brand> getF() {
		return F;
	}

	public void setF(List<Brand> f) {
		F = f;
	}

	public List<Brand> getG() {
		return G;
	}

	public void setG(List<Brand> g) {
		G = g;
	}

	public List<Brand> getH() {
		return H;
	}

	public void setH(List<Brand> h) {
		H = h;
	}

	public List<Brand> getI() {
		return I;
	}

	public void setI(List<Brand> i) {
		I = i;
	}

	public List<Brand> getJ() {
		return J;
	}

	public void setJ(List<Brand> j) {
		J = j;
	}

	public List<Brand> getK() {
		return K;
	}

	public void setK(List<Brand> k) {
		K = k;
	}

	public List<Brand> getL() {
		return L;
	}

	public void setL(List<Brand> l) {
		L = l;
	}

	public List<Brand> getM() {
		return M;
	}

	public void setM(List<Brand> m) {
		M = m;
	}

	public List<Brand> getN() {
		return N;
	}

	public void setN(List<Brand> n) {
		N = n;
	}

	public List<Brand> getO() {
		return O;
	}

	public void setO(List<Brand> o) {
		O = o;
	}

	public List<Brand> getP() {
		return P;
	}

	public void setP(List<Brand> p) {
		P = p;
	}

	public List<Brand> getQ() {
		return Q;
	}

	public void setQ(List<Brand> q) {
		Q = q;
	}

	public List<Brand> getR() {
		return R;
	}

	public void setR(List<Brand> r) {
		R = r;
	}

	public List<Brand> getS() {
		return S;
	}

	public void setS(List<Brand> s) {
		S = s;
	}

	public List<Brand> getT() {
		return T;
	}

	public void setT(List<Brand> t) {
		T = t;
	}

	public List<Brand> getU() {
		return U;
	}

	public void setU(List<Brand> u) {
		U = u;
	}

	public List<Brand> getV() {
		return V;
	}

	public void setV(List<Brand> v) {
		V = v;
	}

	public List<Brand> getW() {
		return W;
	}

	public void setW(List<Brand> w) {
		W = w;
	}

	public List<Brand> getX() {
		return X;
	}

	public void setX(List<Brand> x) {
		X = x;
	}

	public List<Brand> getY() {
		return Y;
	}

	public void setY(List<Brand> y) {
		Y = y;
	}

	public List<Brand> getZ() {
		return Z;
	}

	public void setZ(List<Brand> z) {
		Z = z;
	}

}
