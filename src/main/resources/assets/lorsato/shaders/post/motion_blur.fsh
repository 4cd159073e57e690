#version 330

// Blends the new frame with the previous blended one, kept in a persistent target.
uniform sampler2D InSampler;
uniform sampler2D PreviousSampler;

layout(std140) uniform BlurConfig {
    float Strength;
};

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec3 current = texture(InSampler, texCoord).rgb;
    vec3 previous = texture(PreviousSampler, texCoord).rgb;
    fragColor = vec4(mix(current, previous, Strength), 1.0);
}
