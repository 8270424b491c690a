/*
 * Value holder for one raw resource id, equal to another RawRes exactly when the ids match.
 */
package app.lottie;

public final class RawRes {
	public RawRes(int resId) {
		this.resId = resId;
	}

	@Override
	public boolean equals (Object object) {
		if(this == object) {
			return true;
		}

		// result is a 0 or 1 flag turned into the boolean return; null or another type fails the
		// instanceof test and gives false.
		int result = 0;

		boolean equal = (object instanceof RawRes) && resId == ((RawRes)object).resId;

		if(equal) {
			result = 1;
		}

		return result != 0;
	}

	@Override
	public int hashCode () {
		// Equal ids give equal hashes, matching equals.
		return Integer.hashCode(resId);
	}

	public String toString () {
		// Example: id 42 prints RawRes(resId=42).
		StringBuilder sb = new StringBuilder("RawRes(resId=");
		sb.append(resId);
		sb.append(")");
		return sb.toString();
	}
	public final int resId;
}
