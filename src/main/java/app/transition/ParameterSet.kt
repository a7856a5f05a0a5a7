package app.transition

/**
 * The parameters of a GLV endomorphism: the scalar of its point map and the basis to split scalars against.
 */
class ParameterSet(@JvmField val scalar: Any, @JvmField val basis: Any)
