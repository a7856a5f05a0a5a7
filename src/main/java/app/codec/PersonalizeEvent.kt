/*
 * Builds an internal-name event whose config holds two entries, a numeric code and a companion
 * value. Both keys are decoded once in the companion and shared by the two constructors, which
 * differ only in that value.
 */
package app.codec

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

class PersonalizeEvent : BaseConfig {

  companion object InternalCodes {
    private val codeKey = StringDecoder.decodeTriple("", (KeyMaskProviderD.mask() xor 0x478fadfb).toChar(), (KeyMaskProviderD.mask() xor 0x478fade6).toChar(), (KeyMaskProviderA.mask() xor 0xe2ad92d7.toInt()).toChar())
    private val valueKey = StringDecoder.decodePair("", (KeyMaskProviderD.mask() xor 0x478fade1).toChar(), (KeyMaskProviderB.mask() xor 0xb6197163.toInt()).toChar())
  }

  /**
   * The value entry stores the error code's enum name as a String.
   */
  constructor(code: Int, errorCode: InternalErrorCode) : super(
      name = EventSource.Names.internalName,
      config = arrayOf(
          codeKey to code,
          valueKey to errorCode.name
      )
  )

  /**
   * Without an InternalErrorCode, the value entry holds the Int 0 instead of a name string.
   */
  constructor(code: Int) : super(
      name = EventSource.Names.internalName,
      config = arrayOf(
          codeKey to code,
          valueKey to 0
      )
  )
}
